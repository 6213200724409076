/*
 * Stamps one image onto one page of an existing PDF and writes the result to a new file from
 * FileUtils.createOutputFile. It returns a SuccessResult with the file URI, or an ErrorResult. The
 * image is first decoded and re-encoded as JPEG in memory. Then the PDF is opened, the page number
 * is clamped into the document's range, and the image is drawn on that page's over-content layer
 * through a PdfStamper. Position and box size are in PDF points, and the image keeps its aspect
 * ratio inside the box.
 */
package app.pdf;

import kotlin.ranges.RangesKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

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
import java.io.InputStream;

/**
 * Inserta una imagen sobre una página del PDF.
 *
 * @param imageUri   URI de la imagen.
 * @param pdfUri     URI del PDF.
 * @param pageNumber Número de página donde insertar.
 * @param outputName Nombre del PDF de salida.
 * @param x          Posición X en puntos PDF.
 * @param y          Posición Y en puntos PDF.
 * @param width      Ancho de la imagen en puntos.
 * @param height     Alto de la imagen en puntos.
 * @return {@link OperationResult} con el URI del resultado o error.
 */
public final class InsertImageIntoPdf extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;
    public final Uri imageUri;
    public final Uri pdfUri;
    /**
     * Requested page; a value outside 1 to the page count is clamped rather than rejected.
     */
    public final int pageNumber;
    public final String outputName;
    public final float width;
    public final float height;
    /**
     * x and y set the image's lower-left corner, measured from the page's lower-left origin as PDF
     * coordinates are.
     */
    public final float x;
    public final float y;

    /**
     * Constructor parameters come in a different order from the fields: floats first, then the
     * page, then the objects. create passes them in this same order.
     */
    public InsertImageIntoPdf(float width, float height, float x, float y, int pageNumber, Context context, Uri imageUri, Uri pdfUri, String outputName, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.imageUri = imageUri;
        this.pdfUri = pdfUri;
        this.pageNumber = pageNumber;
        this.outputName = outputName;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new InsertImageIntoPdf(this.width, this.height, this.x, this.y, this.pageNumber, this.context, this.imageUri, this.pdfUri, this.outputName, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InsertImageIntoPdf) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        InputStream pdfInputStream = null;
        PdfReader pdfReader = null;
        FileOutputStream fileOutputStream = null;
        try {
            // The image is read fully before the PDF is opened, so an unreadable image fails
            // before the PDF is touched.
            InputStream openInputStream = this.context.getContentResolver().openInputStream(this.imageUri);
            if (openInputStream == null) {
                return new ErrorResult("No se pudo abrir la imagen");
            }
            Bitmap bitmap = BitmapFactory.decodeStream(openInputStream);
            openInputStream.close();
            if (bitmap == null) {
                return new ErrorResult("Formato de imagen no soportado");
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // JPEG at quality 90, so any transparency in the image is not kept.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            pdfInputStream = this.context.getContentResolver().openInputStream(this.pdfUri);
            if (pdfInputStream == null) {
                return new ErrorResult("No se pudo abrir el PDF");
            }
            pdfReader = new PdfReader(pdfInputStream);
            // Example: pageNumber 0 becomes 1, and 9 on a 5-page file becomes 5; the clamped value
            // also appears in the success message. If the reader reports 0 pages, coerceIn throws
            // because max is below min, and the catch returns an error.
            int page = RangesKt.coerceIn(this.pageNumber, 1, pdfReader.getNumberOfPages());
            File outputFile = FileUtils.createOutputFile(this.context, this.outputName);
            fileOutputStream = new FileOutputStream(outputFile);
            PdfStamper pdfStamper = new PdfStamper(pdfReader, fileOutputStream);
            Image image = Image.getInstance(byteArray);
            // scaleToFit keeps the aspect ratio: a 400 × 200 image in a 100 × 100 box becomes 100
            // × 50. Width and height are therefore limits, not exact targets.
            image.scaleToFit(this.width, this.height);
            image.setAbsolutePosition(this.x, this.y);
            // Over-content is drawn above the page's existing content, so the image covers
            // whatever lies beneath it.
            pdfStamper.getOverContent(page).addImage(image);
            // Closing the stamper writes the output file before the reader and the PDF stream are
            // closed.
            pdfStamper.close();
            pdfReader.close();
            pdfInputStream.close();
            Uri fileUri = FileUtils.getFileUri(this.context, outputFile);
            StringBuilder sb = new StringBuilder();
            sb.append("Imagen insertada en página ");
            sb.append(page);
            sb.append(" → ");
            sb.append(this.outputName);
            return new SuccessResult(fileUri, sb.toString());
        } catch (Exception e) {
            // Cleanup closes the reader, then the output stream, then the PDF stream. closeFinally
            // ignores nulls, so this works whichever step threw.
            if (pdfReader != null) {
                pdfReader.close();
            }
            CloseableKt.closeFinally(fileOutputStream, e);
            CloseableKt.closeFinally(pdfInputStream, e);
            return new ErrorResult("Error al insertar imagen: " + e.getMessage());
        }
    }
}
