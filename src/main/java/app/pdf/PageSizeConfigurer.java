/*
 * Redraws every page of a PDF onto a new page of a standard size and orientation, scaling the
 * original content uniformly to fit and centring it. invoke builds a fresh instance via create and
 * runs invokeSuspend synchronously. It derives an output name, resolves the target rectangle from
 * the pageSize label, and stamps each source page as a template onto a zero-margin document. The
 * written file then goes to FileUtils.saveOutputFile together with the overwrite flag. Every
 * exception, including an unopenable URI, is turned into an error result with its message.
 */
package app.pdf;

import android.content.Context;
import android.net.Uri;

import com.itextpdf.text.Document;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfImportedPage;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import app.result.ErrorResult;
import app.result.SuccessResult;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/* Reescala cada página del PDF al tamaño (A3, A4, Letter, Legal) y la orientación elegidos. */
public final class PageSizeConfigurer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Uri fileUri;
    public final boolean overwriteFile;
    public final String customName;
    /**
     * The labels checked are "A3", "Letter" and "Legal". Any other value, "A4" included, selects
     * A4.
     */
    public final String pageSize;
    public final boolean landscape;

    public PageSizeConfigurer(final Context context, final Uri fileUri, final String customName, final String pageSize, Continuation completion, final boolean overwriteFile, final boolean landscape) {
        super(2, completion);
        this.fileUri = fileUri;
        this.context = context;
        this.overwriteFile = overwriteFile;
        this.customName = customName;
        this.pageSize = pageSize;
        this.landscape = landscape;
    }

    @Override
    public final Continuation create(Object o, Continuation completion) {
        return new PageSizeConfigurer(this.context, this.fileUri, this.customName, this.pageSize, completion, this.overwriteFile, this.landscape);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PageSizeConfigurer)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final boolean overwriteFile = this.overwriteFile;
        final String pageSize = this.pageSize;
        final Uri fileUri = this.fileUri;
        final Context context = this.context;
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        try {
            final String lastPathSegment = fileUri.getLastPathSegment();
            // The name is "config_" plus the sanitized last path segment plus ".pdf". It is
            // "config_doc.pdf" when the URI has no last path segment.
            final String outputName = "config_" + ((lastPathSegment != null) ? FileUtils.sanitizeFileName(lastPathSegment) : "doc") + ".pdf";
            final File outputFile = FileUtils.createOutputFile(context, overwriteFile, customName, outputName);
            Rectangle baseRectangle;
            switch (pageSize) {
                case "A3": {
                    baseRectangle = PageSize.A3;
                    break;
                }
                case "Letter": {
                    baseRectangle = PageSize.LETTER;
                    break;
                }
                case "Legal": {
                    baseRectangle = PageSize.LEGAL;
                    break;
                }
                default: {
                    baseRectangle = PageSize.A4;
                    break;
                }
            }
            Rectangle rectangle;
            if (landscape) {
                // rotate() swaps width and height, so A4 portrait at 595×842 becomes 842×595.
                rectangle = baseRectangle.rotate();
            }
            else {
                rectangle = baseRectangle;
            }
            final InputStream openInputStream = context.getContentResolver().openInputStream(fileUri);
            // A null stream throws here, and the outer catch reports it as an error result.
            Intrinsics.checkNotNull(openInputStream);
            Throwable t = null;
            try {
                final PdfReader reader = new PdfReader(openInputStream);
                // Zero margins keep the placement below in the raw coordinates of the target page.
                final Document doc = new Document(rectangle, 0.0f, 0.0f, 0.0f, 0.0f);
                final FileOutputStream fos = new FileOutputStream(outputFile);
                final PdfWriter writer = PdfWriter.getInstance(doc, fos);
                doc.open();
                final PdfContentByte cb = writer.getDirectContent();
                final int n = reader.getNumberOfPages();
                for (int i = 1; i <= n; i++) {
                    // Each source page gets its own target page before its template is drawn.
                    doc.newPage();
                    final Rectangle srcRect = reader.getPageSize(i);
                    final PdfImportedPage page = writer.getImportedPage(reader, i);
                    // Escala uniforme para que la página quepa entera, centrada en el nuevo tamaño
                    final float a = Math.min(rectangle.getWidth() / srcRect.getWidth(), rectangle.getHeight() / srcRect.getHeight());
                    // The leftover space is split evenly on both sides. For an A4 target of
                    // 595×842 and a Letter source of 612×792, a = min(0.972, 1.063) = 0.972. The
                    // scaled size is about 595×770, so dx = 0 and dy ≈ 36.
                    final float dx = (rectangle.getWidth() - srcRect.getWidth() * a) / 2.0f;
                    final float dy = (rectangle.getHeight() - srcRect.getHeight() * a) / 2.0f;
                    // The matrix (a, 0, 0, a, dx, dy) scales both axes by a and then shifts by
                    // (dx, dy), which keeps the aspect ratio.
                    cb.addTemplate(page, a, 0.0f, 0.0f, a, dx, dy);
                }
                doc.close();
                reader.close();
            }
            catch (final Throwable t2) {
                t = t2;
                throw t2;
            }
            finally {
                // Closes the input stream on both the normal and the failure path. A close error
                // is attached to the original throwable.
                CloseableKt.closeFinally(openInputStream, t);
            }
            // Runs only after the output document and the input stream have been closed, so it
            // receives a complete file.
            FileUtils.saveOutputFile(context, fileUri, outputFile, overwriteFile);
            String orientation;
            if (landscape) {
                final StringBuilder sb = new StringBuilder();
                sb.append(pageSize);
                sb.append(" horizontal");
                orientation = sb.toString();
            }
            else {
                final StringBuilder sb2 = new StringBuilder();
                sb2.append(pageSize);
                sb2.append(" vertical");
                orientation = sb2.toString();
            }
            // The label uses the pageSize string exactly as received, then the orientation word
            // and the size of the written file.
            return new SuccessResult(FileUtils.getFileUri(context, outputFile), "P\u00e1gina configurada: " + orientation + " (" + FileUtils.formatFileSize(outputFile.length()) + ')');
        }
        catch (final Exception e) {
            return new ErrorResult("Error al configurar p\u00e1gina: " + e.getMessage());
        }
    }
}
