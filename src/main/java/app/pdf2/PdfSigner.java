/*
 * Coroutine body that stamps a signature bitmap onto the last page of a PDF and saves the result
 * to Downloads. It reads the PDF from its content URI and writes the stamped copy to a file from
 * PdfViewModel2.buildOutputFile with the "_firmado" suffix. It then hands that file to
 * saveToDownloads, deletes the local file and returns a SuccessResult with the saved URI and size
 * in KB. An input that cannot be opened, or a failed save, gives an ErrorResult; any other failure
 * propagates unchanged.
 */
package app.pdf2;

import kotlin.ResultKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.result.ErrorResult;
import app.result.SuccessResult;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class PdfSigner extends SuspendLambda implements Function1<Object, Object> {
    public final Context context;
    public final Uri uri;
    public final PdfViewModel2 viewModel;
    public final Bitmap signature;

    public PdfSigner(Context context, Uri uri, PdfViewModel2 viewModel, Bitmap signature, Continuation completionCallback) {
        super(1, completionCallback);
        this.context = context;
        this.uri = uri;
        this.viewModel = viewModel;
        this.signature = signature;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object completionCallback) {
        return ((PdfSigner) create((Continuation) completionCallback)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completionCallback) {
        return new PdfSigner(this.context, this.uri, this.viewModel, this.signature, completionCallback);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            Context context = this.context;
            InputStream input = context.getContentResolver().openInputStream(this.uri);
            if (input == null) {
                return new ErrorResult("No se pudo abrir el PDF");
            }
            PdfReader pdfReader = new PdfReader(input);
            File outputFile = PdfViewModel2.buildOutputFile(this.viewModel, context, this.uri, "_firmado");
            FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
            PdfStamper pdfStamper = new PdfStamper(pdfReader, fileOutputStream);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG keeps the signature's transparency; it is lossless, so the quality value of 100
            // has no effect.
            this.signature.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            Image image = Image.getInstance(byteArrayOutputStream.toByteArray());
            int numberOfPages = pdfReader.getNumberOfPages();
            // The last page is used, since page numbers are 1-based. The size includes rotation,
            // so the position is measured in the page as it is displayed.
            Rectangle pageSizeWithRotation = pdfReader.getPageSizeWithRotation(numberOfPages);
            // The signature is a quarter of the page width: a 595-point-wide page gives 148.75
            // points.
            float width = pageSizeWithRotation.getWidth() * 0.25f;
            // Height keeps the bitmap aspect ratio: a 400x200 signature at 148.75 points wide
            // becomes 74.375 points tall.
            image.scaleAbsolute(width, ((float) this.signature.getHeight() / this.signature.getWidth()) * width);
            // PDF coordinates start at the bottom-left, so the image sits 40 points from the right
            // and bottom edges. On a 595-point page x = 595 - 148.75 - 40 = 406.25.
            image.setAbsolutePosition((pageSizeWithRotation.getWidth() - width) - 40.0f, 40.0f);
            // Over-content draws above the page's existing content, so the signature is not hidden
            // by it.
            pdfStamper.getOverContent(numberOfPages).addImage(image);
            // The stamper must be closed before the file is saved or measured, because closing
            // finishes writing the output.
            pdfStamper.close();
            pdfReader.close();
            input.close();
            Uri uri = PdfViewModel2.saveToDownloads(this.viewModel, context, outputFile);
            if (uri == null) {
                return new ErrorResult("No se pudo guardar en Descargas");
            }
            // The length is read before delete, because a deleted file reports 0.
            long length = outputFile.length() / 1024;
            outputFile.delete();
            return new SuccessResult(uri, "Firma aplicada correctamente. Guardado en Descargas (" + length + " KB)");
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
