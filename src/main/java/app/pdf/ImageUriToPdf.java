/*
 * Turns a single image URI into a one-page PDF whose page matches the image's pixel size, and
 * returns the new file's URI, or null. The image is decoded to a Bitmap, re-encoded as JPEG and
 * drawn at the origin of a page with no margins, so each image pixel becomes one PDF point. The
 * output name comes from the URI's last path segment, and the file is created through
 * FileUtils.createOutputFile.
 */
package app.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;

import app.support.AppUtils;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Convierte una imagen (URI) en un PDF de una página.
 *
 * @param uri URI de la imagen.
 * @return {@link Uri} del PDF generado, o {@code null} si falla.
 */
public final class ImageUriToPdf extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;
    public final Uri uri;

    public ImageUriToPdf(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ImageUriToPdf(this.context, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ImageUriToPdf) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Uri pdfUri;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        try {
            InputStream openInputStream = this.context.getContentResolver().openInputStream(this.uri);
            Bitmap bitmap = null;
            // A null stream leaves bitmap null, so the method returns null just below.
            if (openInputStream != null) {
                // Cierra el flujo tanto si la decodificación falla como si no.
                try {
                    bitmap = BitmapFactory.decodeStream(openInputStream);
                } catch (Throwable th) {
                    AppUtils.closeFinally(openInputStream, th);
                    throw th;
                }
                AppUtils.closeFinally(openInputStream, null);
            }
            // decodeStream returns null for data it cannot decode, and that also maps to a null
            // result.
            if (bitmap == null) {
                return null;
            }
            // Example: the segment "docs/photo.v2.png" gives "photo.v2". substringAfterLast keeps
            // the text after the last '/', and substringBeforeLast cuts at the last '.'. Each
            // keeps the whole string when its character is absent.
            String lastPathSegment = this.uri.getLastPathSegment();
            String baseName = "imagen";
            if (lastPathSegment != null) {
                String afterSlash = StringsKt.substringAfterLast(lastPathSegment, '/', lastPathSegment);
                baseName = StringsKt.substringBeforeLast(afterSlash, '.', afterSlash);
            }
            File outputFile = FileUtils.createOutputFile(this.context, FileUtils.sanitizeFileName(baseName) + ".pdf");
            // A 1200 × 800 bitmap gives a 1200 × 800 point page. With zero margins, the image
            // placed at (0, 0) and scaled to the same size covers the page exactly.
            Rectangle rectangle = new Rectangle(bitmap.getWidth(), bitmap.getHeight());
            Document document = new Document(rectangle, 0.0f, 0.0f, 0.0f, 0.0f);
            FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
            // The writer must be attached before document.open(), otherwise the opened document
            // has no output to write to.
            PdfWriter.getInstance(document, fileOutputStream);
            document.open();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // JPEG has no alpha channel, so any transparency in the bitmap is not kept.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
            Image image = Image.getInstance(byteArrayOutputStream.toByteArray());
            image.setAbsolutePosition(0.0f, 0.0f);
            image.scaleAbsolute(bitmap.getWidth(), bitmap.getHeight());
            document.add(image);
            // Closing the document writes out the PDF; the file stream is closed after it.
            document.close();
            fileOutputStream.close();
            pdfUri = FileUtils.getFileUri(this.context, outputFile);
        } catch (Exception e) {
            pdfUri = null;
        }
        return pdfUri;
    }
}
