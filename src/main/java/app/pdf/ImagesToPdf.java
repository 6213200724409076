/*
 * Builds one PDF from a list of bitmaps, one image per page, written under the app's files
 * directory. It returns a SuccessResult with the file URI and a summary, or an ErrorResult. Pages
 * use iText's default Document size and margins. Each bitmap is JPEG-encoded, scaled to fit inside
 * the margins and added, with a page break between images. On failure, only the output stream is
 * closed.
 */
package app.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.PdfWriter;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.result.ErrorResult;
import app.result.OperationResult;
import app.result.SuccessResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Crea un PDF desde una lista de imágenes.
 *
 * @param images   Lista de {@link Bitmap}.
 * @param fileName Nombre del archivo de salida.
 * @return {@link OperationResult} con el URI del PDF o error.
 */
public final class ImagesToPdf extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;
    public final String fileName;

    /**
     * Elements are cast to Bitmap in the loop, and each one is compressed as JPEG at quality 85
     * before it is placed.
     */
    public final List images;

    public ImagesToPdf(Context context, String fileName, List images, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.fileName = fileName;
        this.images = images;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ImagesToPdf(this.context, this.fileName, this.images, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ImagesToPdf) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        FileOutputStream fileOutputStream = null;
        try {
            // fileName may include subfolders, which are created before the output stream opens.
            File outputFile = new File(this.context.getFilesDir(), this.fileName);
            File parentFile = outputFile.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            // The no-argument Document takes iText's default page size and margins, and these set
            // the fit box used below.
            Document document = new Document();
            fileOutputStream = new FileOutputStream(outputFile);
            PdfWriter pdfWriterInstance = PdfWriter.getInstance(document, fileOutputStream);
            document.open();
            for (Bitmap bitmap : (List<Bitmap>) this.images) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream);
                Image image = Image.getInstance(byteArrayOutputStream.toByteArray());
                // The fit box is the page width minus the left and right margins by the page
                // height minus the top and bottom margins. scaleToFit keeps the aspect ratio and
                // scales the image until it meets one side of the box.
                image.scaleToFit((document.getPageSize().getWidth() - document.leftMargin()) - document.rightMargin(), (document.getPageSize().getHeight() - document.topMargin()) - document.bottomMargin());
                // Centres the image horizontally.
                image.setAlignment(Image.MIDDLE);
                document.add(image);
                // indexOf returns the first equal element, so a bitmap listed twice matches its
                // earlier index. For distinct bitmaps, every image except the last is followed by
                // a break; for example, 3 images get breaks after the first and second.
                if (this.images.indexOf(bitmap) < this.images.size() - 1) {
                    document.newPage();
                }
            }
            // document.close() finishes the PDF; the writer and then the stream are closed after
            // it.
            document.close();
            pdfWriterInstance.close();
            fileOutputStream.close();
            Uri fileUri = FileUtils.getFileUri(this.context, outputFile);
            // The summary counts list entries. For example, 2 images and "a.pdf" give "2
            // imagen(es) → PDF (a.pdf)".
            int size = this.images.size();
            String name = this.fileName;
            StringBuilder sb = new StringBuilder();
            sb.append(size);
            sb.append(" imagen(es) → PDF (");
            sb.append(name);
            sb.append(')');
            return new SuccessResult(fileUri, sb.toString());
        } catch (Exception e) {
            // Only the output stream is closed here, and the exception's message goes into the
            // error text.
            CloseableKt.closeFinally(fileOutputStream, e);
            return new ErrorResult("Error al crear PDF: " + e.getMessage());
        }
    }
}
