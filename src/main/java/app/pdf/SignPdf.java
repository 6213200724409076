/*
 * Places a signature image on a single page of a PDF from a content URI and writes the output to a
 * file. The file's name comes from the URI, a custom name or a fallback, and the source can
 * optionally be overwritten. The bitmap is re-encoded as PNG for iText, scaled to fit the given
 * box and drawn at absolute coordinates on the page's over-content layer. Once the stamped file is
 * complete and every input is closed, FileUtils finishes saving it. The caller gets a
 * SuccessResult naming the page and location, or an ErrorResult.
 */
package app.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import app.result.ErrorResult;
import app.result.OperationResult;
import app.result.SuccessResult;

import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Stamps a signature bitmap onto one page, saves the result, then hands the file to
 * saveOutputFile.
 */
public final class SignPdf extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super OperationResult>, Object> {
    public final Context $context;
    public final String $fallbackName;
    public final float $height;
    public final String $customName;
    public final int $pageNumber;
    public final Bitmap $signatureBitmap;
    public final boolean $overwriteFile;
    public final Uri $uri;
    public final float $width;
    public final float $x;
    public final float $y;

    /**
     * create passes its arguments in this exact order, so reordering these parameters means
     * changing create too.
     */
    public SignPdf(float width, float height, float x, float y, int pageNumber, Context context, Bitmap signatureBitmap, Uri uri, String fallbackName, String customName, Continuation continuation, boolean overwriteFile) {
        super(2, continuation);
        this.$width = width;
        this.$height = height;
        this.$x = x;
        this.$y = y;
        this.$pageNumber = pageNumber;
        this.$context = context;
        this.$signatureBitmap = signatureBitmap;
        this.$uri = uri;
        this.$fallbackName = fallbackName;
        this.$customName = customName;
        this.$overwriteFile = overwriteFile;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SignPdf(this.$width, this.$height, this.$x, this.$y, this.$pageNumber, this.$context, this.$signatureBitmap, this.$uri, this.$fallbackName, this.$customName, continuation, this.$overwriteFile);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super OperationResult> continuation) {
        return ((SignPdf) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        OperationResult result;
        InputStream stream = null;
        PdfReader reader = null;
        FileOutputStream output = null;
        try {
            stream = this.$context.getContentResolver().openInputStream(this.$uri);
            if (stream == null) {
                return new ErrorResult("No se pudo abrir el PDF");
            }
            reader = new PdfReader(stream);
            int numberOfPages = reader.getNumberOfPages();
            // The requested page is clamped: with 5 pages, 0 becomes 1 and 9 becomes 5. A document
            // with zero pages makes coerceIn throw, which ends as an ErrorResult.
            int page = RangesKt.coerceIn(this.$pageNumber, 1, numberOfPages);
            // The output is named after the source document when its name is known
            String lastPathSegment = this.$uri.getLastPathSegment();
            String outputName;
            if (lastPathSegment != null) {
                // Example: a last segment "docs/contract" yields "contract" and then
                // "contract.pdf". A segment "scan.PDF" keeps its name because the suffix check
                // ignores case.
                outputName = StringsKt.substringAfterLast(lastPathSegment, '/', lastPathSegment);
                if (!StringsKt.endsWith(outputName, ".pdf", true)) {
                    outputName = outputName.concat(".pdf");
                }
                if (outputName == null) {
                    outputName = this.$fallbackName;
                }
            } else {
                outputName = this.$fallbackName;
            }
            // The name built above is passed along with customName and overwriteFile, and
            // createOutputFile picks the file from them.
            File outputFile = FileUtils.createOutputFile(this.$context, this.$overwriteFile, this.$customName, outputName);
            output = new FileOutputStream(outputFile);
            PdfStamper stamper = new PdfStamper(reader, output);
            ByteArrayOutputStream bitmapBytes = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect and the bitmap's alpha
            // channel is kept.
            this.$signatureBitmap.compress(Bitmap.CompressFormat.PNG, 100, bitmapBytes);
            Image signature = Image.getInstance(bitmapBytes.toByteArray());
            // scaleToFit keeps the aspect ratio, so the image can fall short of the box in one
            // direction. x and y place its lower-left corner in PDF user space.
            signature.scaleToFit(this.$width, this.$height);
            signature.setAbsolutePosition(this.$x, this.$y);
            stamper.getOverContent(page).addImage(signature);
            stamper.close();
            reader.close();
            stream.close();
            // saveOutputFile runs only after the stamper, reader and input stream are closed, so
            // the output is fully written and the source is no longer being read.
            FileUtils.saveOutputFile(this.$context, this.$uri, outputFile, this.$overwriteFile);
            // The message shows a Downloads path unless the source document was overwritten.
            String savedLocation = !this.$overwriteFile ? "Descargas/OptiSuitePDF/" + outputFile.getName() : outputFile.getName();
            result = new SuccessResult(FileUtils.getFileUri(this.$context, outputFile), "Firma a\u00f1adida en p\u00e1gina " + page + "\nGuardado: " + savedLocation);
        } catch (Exception e) {
            // Cleanup follows the success path's order, and closeFinally skips any stream still
            // null.
            if (reader != null) {
                reader.close();
            }
            CloseableKt.closeFinally(output, e);
            CloseableKt.closeFinally(stream, e);
            result = new ErrorResult("Error al firmar: " + e.getMessage());
        }
        return result;
    }
}
