/*
 * Stamps an empty grid table onto one page of a PDF read from a content URI and writes the result
 * to an output file, as a coroutine body that runs to completion in one call without suspending.
 * create copies the captured parameters into a fresh instance, invoke starts it, and invokeSuspend
 * opens the input, builds the table with iText, draws it on the page's over-content layer, then
 * saves the file. It returns a SuccessResult with the file's URI and a summary, and an Exception
 * at any stage becomes an ErrorResult carrying its message.
 */
package app.pdf;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

import android.content.Context;
import android.net.Uri;

import app.result.ErrorResult;
import app.result.SuccessResult;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import java.io.InputStream;
import com.itextpdf.text.Element;

public final class InsertTableCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Uri $uri;
    public final Context $context;
    public final boolean $overwriteFile;
    public final String $customName;
    public final int $columns;
    public final int $rows;
    /**
     * 1-based page index, as iText's getOverContent and getPageSize expect.
     */
    public final int $pageNumber;
    /**
     * Header texts; only the first $columns entries are used, and an empty list means no header
     * row is drawn.
     */
    public final List $headers;
    /**
     * Distance in points from the top edge of the page down to the table's top edge; see the y
     * calculation in invokeSuspend.
     */
    public final float $top;
    public final float $x;
    /**
     * Total table width in points; it is locked, and with no relative widths set the columns share
     * it evenly.
     */
    public final float $width;

    public InsertTableCoroutine(float top, float x, float width, int columns, int rows, int pageNumber,
            Context context, Uri uri, String customName, List headers,
            Continuation continuation, boolean overwriteFile) {
        super(2, continuation);
        this.$uri = uri;
        this.$context = context;
        this.$overwriteFile = overwriteFile;
        this.$customName = customName;
        this.$columns = columns;
        this.$rows = rows;
        this.$pageNumber = pageNumber;
        this.$headers = headers;
        this.$top = top;
        this.$x = x;
        this.$width = width;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Builds a new instance with the same captured arguments bound to the given completion;
        // the value argument is ignored.
        return new InsertTableCoroutine($top, $x, $width,
                $columns, $rows, $pageNumber,
                $context, $uri, $customName, $headers, completion, $overwriteFile);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((InsertTableCoroutine) create((CoroutineScope) scope, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        int nFilas = $rows;
        boolean $overwriteFile = this.$overwriteFile;
        Uri $uri = this.$uri;
        Context $context = this.$context;
        Object result = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if the coroutine was resumed with a failure, before any file work starts.
        ResultKt.throwOnFailure($result);
        File fileOut;
        InputStream ins;
        try {
            String lastSeg = $uri.getLastPathSegment();
            // Default name built from the URI's last path segment: if sanitizeFileName returns
            // report, the name is tabla_report.pdf, and a URI with no segments gives
            // tabla_doc.pdf.
            String fileName = "tabla_"
                    + (lastSeg != null ? FileUtils.sanitizeFileName(lastSeg) : "doc")
                    + ".pdf";
            fileOut = FileUtils.createOutputFile(
                    $context, $overwriteFile, $customName, fileName);
            ins = $context.getContentResolver().openInputStream($uri);
            // A null stream from the content resolver throws here, and the catch below turns that
            // into an ErrorResult.
            Intrinsics.checkNotNull(ins);
        } catch (Exception e) {
            return new ErrorResult("Error al insertar tabla: " + e.getMessage());
        }
        try {
            PdfReader reader = new PdfReader(ins);
            FileOutputStream fos = new FileOutputStream(fileOut);
            PdfStamper stamper = new PdfStamper(reader, fos);
            // Over-content is drawn on top of the existing page content, and the height of the
            // same page is needed to place the table relative to its top edge.
            PdfContentByte cb = stamper.getOverContent($pageNumber);
            float h = reader.getPageSize($pageNumber).getHeight();
            PdfPTable table = new PdfPTable($columns);
            // writeSelectedRows lays the table out at an absolute position, which needs a fixed
            // total width rather than a percentage of a page.
            table.setTotalWidth($width);
            table.setLockedWidth(true);
            // The header row counts as an extra row when headers are present
            int filaTotal = !(($headers).isEmpty())
                    ? nFilas + 1
                    : nFilas;
            if (!($headers).isEmpty()) {
                // take caps the headers at the column count, so 6 headers on a 4-column table keep
                // the first 4 and the header row never spills into a second row.
                for (String texto : (List<String>) CollectionsKt.take($headers, $columns)) {
                    Phrase ph = new Phrase(texto,
                            new Font(Font.FontFamily.HELVETICA,
                                    9.0f, Font.BOLD));
                    PdfPCell cell = new PdfPCell(ph);
                    cell.setBackgroundColor(new BaseColor(200, 200, 200));
                    cell.setFixedHeight(20.0f);
                    // Centres the header text.
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(cell);
                }
                // Pad the header row with empty cells up to the column count
                int faltantes = $columns - ($headers).size();
                // More headers than columns makes this negative, so it is clamped to zero; with 4
                // columns and 2 headers, 2 empty header cells are added.
                if (faltantes < 0) {
                    faltantes = 0;
                }
                int i = 0;
                while (i < faltantes) {
                    Phrase ph = new Phrase("");
                    PdfPCell cell = new PdfPCell(ph);
                    cell.setFixedHeight(20.0f);
                    table.addCell(cell);
                    i++;
                }
            }
            // Body cells are empty 20-point placeholders added one after another, and iText starts
            // a new row after every $columns cells.
            for (int r = 0; r < nFilas; r++) {
                for (int c = 0; c < $columns; c++) {
                    Phrase ph = new Phrase("");
                    PdfPCell cell = new PdfPCell(ph);
                    cell.setFixedHeight(20.0f);
                    table.addCell(cell);
                }
            }
            // Table height in points: 3 body rows plus a header row give 4 × 20 = 80.
            float alturaTotal = (float) filaTotal * 20.0f;
            // Subtracting and then adding alturaTotal cancels out, so y equals h - top: on an
            // 842-point page with top 100, y is 742, and because writeSelectedRows takes the top
            // edge of the rows, the table starts 100 points below the page top and grows downward.
            float y = h - $top - alturaTotal + alturaTotal;
            // Rows 0 through -1 means every row is written, with the left edge at $x.
            table.writeSelectedRows(0, -1, $x, y, cb);
            // Closing the stamper writes the modified PDF to the output file, and only after that
            // is the reader closed.
            stamper.close();
            reader.close();
        } catch (Throwable th) {
            try {
                // closeFinally closes the input stream and adds any close error to th as
                // suppressed before th is rethrown; an Exception then becomes an ErrorResult,
                // while an Error propagates out of the coroutine.
                CloseableKt.closeFinally(ins, th);
                throw th;
            } catch (Exception e) {
                return new ErrorResult("Error al insertar tabla: " + e.getMessage());
            }
        }
        try {
            // On the normal path the input is closed before the output file, the source URI and
            // the overwrite flag are handed to FileUtils to save.
            CloseableKt.closeFinally(ins, null);
            FileUtils.saveOutputFile($context, $uri, fileOut, $overwriteFile);
            Uri uri = FileUtils.getFileUri($context, fileOut);
            StringBuilder sb = new StringBuilder();
            sb.append("Tabla ");
            sb.append($columns);
            // The summary shows columns × body rows, so the header row is not counted: 4 columns
            // and 3 rows give Tabla 4×3 insertada, followed by the formatted file size in
            // parentheses.
            sb.append("\u00d7");
            sb.append(nFilas);
            sb.append(" insertada (");
            sb.append(FileUtils.formatFileSize(fileOut.length()));
            sb.append(')');
            return new SuccessResult(uri,
                    sb.toString());
        } catch (Exception e) {
            return new ErrorResult("Error al insertar tabla: " + e.getMessage());
        }
    }
}
