/*
 * Covers chosen rectangles of a PDF with filled black boxes, optionally labelled in white, and
 * saves the result as a new or overwritten file. invokeSuspend checks that areas were given, opens
 * the source URI with iText and derives a default output name. For each RedactArea it then draws
 * on the over-content of that area's page inside a saved graphics state. After the stamper writes
 * the file, FileUtils saves it, and the result reports how many areas were listed and where the
 * file went; any Exception becomes an ErrorResult carrying its message.
 */
package app.pdf;

import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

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
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import java.io.InputStream;

public final class RedactAreasCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * RedactArea items, each giving a page number, a position, a size in PDF points and an
     * optional label.
     */
    public final List $areas;
    public final Context $context;
    public final Uri $uri;
    public final String $defaultName;
    public final boolean $overwriteFile;
    public final String $customName;

    public RedactAreasCoroutine(Context context, Uri uri, String defaultName, String customName, List areas,
            Continuation continuation, boolean overwriteFile) {
        super(2, continuation);
        this.$areas = areas;
        this.$context = context;
        this.$uri = uri;
        this.$defaultName = defaultName;
        this.$overwriteFile = overwriteFile;
        this.$customName = customName;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RedactAreasCoroutine($context, $uri, $defaultName, $customName,
                $areas, completion, $overwriteFile);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RedactAreasCoroutine) create((CoroutineScope) scope, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        boolean $overwriteFile = this.$overwriteFile;
        Uri $uri = this.$uri;
        Context $context = this.$context;
        Object result = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure($result);
        // An empty list is rejected before the PDF is opened.
        if (($areas).isEmpty()) {
            return new ErrorResult("No hay áreas para redactar");
        }
        try {
            InputStream ins = $context.getContentResolver().openInputStream($uri);
            if (ins == null)
                return new ErrorResult("No se pudo abrir el PDF");

            PdfReader reader = new PdfReader(ins);
            int total = reader.getNumberOfPages();

            String lastSeg = $uri.getLastPathSegment();
            String baseName;
            if (lastSeg != null) {
                // Keeps the text after the last slash, or the whole segment if there is none, then
                // adds .pdf when that ending is missing, compared case-insensitively: scan becomes
                // scan.pdf, while A.PDF stays as it is.
                baseName = StringsKt.substringAfterLast(lastSeg, '/', lastSeg);
                if (!StringsKt.endsWith(baseName, ".pdf", true)) {
                    baseName = baseName.concat(".pdf");
                }
                if (baseName == null) {
                    baseName = $defaultName;
                }
            } else {
                // With no path segment, the caller's default name is used.
                baseName = $defaultName;
            }

            File fileOut = FileUtils.createOutputFile($context, $overwriteFile, $customName, baseName);
            PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(fileOut));

            // Uses the built-in Helvetica-Bold font with Cp1252 encoding and does not embed it in
            // the file.
            BaseFont bfBold = BaseFont.createFont("Helvetica-Bold", "Cp1252", false);

            for (Object item : $areas) {
                RedactArea area = (RedactArea) item;
                int p = area.pageNum;
                float w = area.w;
                float h = area.h;
                float x = area.x;
                float y = area.y;
                String label = area.label;
                // Page numbers outside the document are clamped to the first or last page
                PdfContentByte cb = stamper.getOverContent(RangesKt.coerceIn(p, 1, total));
                // Saving and restoring the state keeps one area's black and white fill colours
                // from carrying over to the next area.
                cb.saveState();
                cb.setColorFill(BaseColor.BLACK);
                // x and y go straight to rectangle, so they are in PDF user space, with y measured
                // up from the page's bottom edge.
                cb.rectangle(x, y, w, h);
                cb.fill();
                // A blank or whitespace-only label leaves just the black box.
                if (!StringsKt.isBlank(label)) {
                    cb.setColorFill(BaseColor.WHITE);
                    cb.beginText();
                    cb.setFontAndSize(bfBold, 8.0f);
                    // Approximate centring: each 8-point character is taken as 4.8 points wide, so
                    // half the text width is length × 2.4, and the baseline sits 4 points below
                    // the box centre. For example, x 100, w 200 and the label CONF give 190.4, and
                    // y 50 with h 20 gives 56.
                    cb.setTextMatrix(x + w / 2.0f - ((float) label.length()) * 2.4f, y + h / 2.0f - 4.0f);
                    cb.showText(label);
                    cb.endText();
                }

                cb.restoreState();
            }

            // Closing the stamper writes the output, and only then are the reader and the input
            // stream closed, because the stamper takes its pages from the reader.
            stamper.close();
            reader.close();
            ins.close();
            FileUtils.saveOutputFile($context, $uri, fileOut, $overwriteFile);
            // When not overwriting, the message shows the file under a fixed downloads subfolder;
            // when overwriting, it shows just the file name.
            String savedLocation = !$overwriteFile ? "Descargas/OptiSuitePDF/" + fileOut.getName()
                    : fileOut.getName();
            return new SuccessResult(FileUtils.getFileUri($context, fileOut),
                    ($areas).size() + " área(s) redactada(s)\nGuardado: " + savedLocation);
        } catch (Exception e) {
            return new ErrorResult("Error al redactar: " + e.getMessage());
        }
    }
}
