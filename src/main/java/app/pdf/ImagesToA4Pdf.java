/*
 * Turns a list of image Uris into a PDF in the app's files directory, with one image per A4 page
 * centred inside 20-point margins. It answers with a SuccessResult holding a FileProvider Uri or
 * with an ErrorResult. The class has the suspend-lambda shape: create copies the three captured
 * arguments into a new instance with the given continuation, invoke runs create then
 * invokeSuspend, and invokeSuspend does the blocking work without suspending. Each image is
 * decoded to a Bitmap, re-encoded as JPEG in memory and handed to iText as an Image.
 */
package app.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import app.result.ErrorResult;
import app.result.OperationResult;
import app.result.SuccessResult;

import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds an A4 PDF with one centered image per page from the given image URIs.
 */
public final class ImagesToA4Pdf extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super OperationResult>, Object> {
    public final Context $context;
    public final List<Uri> $imageUris;
    public final String $outputName;

    /**
     * The constructor takes outputName before imageUris, unlike the field order, and create keeps
     * that order.
     */
    public ImagesToA4Pdf(Context context, String outputName, List<Uri> imageUris, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$outputName = outputName;
        this.$imageUris = imageUris;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImagesToA4Pdf(this.$context, this.$outputName, this.$imageUris, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super OperationResult> continuation) {
        return ((ImagesToA4Pdf) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // An empty list fails early, before any output file is created.
        if (this.$imageUris.isEmpty()) {
            return new ErrorResult("No se seleccionaron im\u00e1genes");
        }
        OperationResult result;
        // Declared outside the try so the catch can close it. It is still null if the failure came
        // before the stream was opened, and closeFinally then does nothing.
        FileOutputStream outputStream = null;
        try {
            // outputName may contain folders, which are created, and an existing file of that name
            // is truncated when the stream opens.
            File outputFile = new File(this.$context.getFilesDir(), this.$outputName);
            File parentFile = outputFile.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            Rectangle pageSize = PageSize.A4;
            // Absolute positioning ignores these margins, which is why 20 is added back to each
            // coordinate below.
            Document document = new Document(pageSize, 20.0F, 20.0F, 20.0F, 20.0F);
            outputStream = new FileOutputStream(outputFile);
            PdfWriter.getInstance(document, outputStream);
            document.open();
            // Area inside the 20pt margins
            float maxWidth = pageSize.getWidth() - 40.0F;
            // On A4, which is 595 x 842 pt, this leaves an area of 555 x 802 pt.
            float maxHeight = pageSize.getHeight() - 40.0F;
            // Pages follow the order of the list, and skipped images leave no gap.
            for (Uri uri : this.$imageUris) {
                // Only a null stream is skipped; an exception thrown while opening, such as for a
                // missing file, aborts the whole conversion into the catch.
                InputStream imageStream = this.$context.getContentResolver().openInputStream(uri);
                if (imageStream == null) {
                    // Images that cannot be opened or decoded are skipped.
                    continue;
                }
                // decodeStream returns null for data it cannot decode, and that image is then
                // skipped; the stream is closed before the null check either way.
                Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                if (bitmap != null) {
                    ByteArrayOutputStream jpegBytes = new ByteArrayOutputStream();
                    // Re-encoding to JPEG at quality 88 accepts any format that BitmapFactory
                    // decodes. JPEG has no alpha channel.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 88, jpegBytes);
                    Image image = Image.getInstance(jpegBytes.toByteArray());
                    // Scaling keeps the aspect ratio within the margin area. With a scaled width
                    // of 400, the centering below gives x = (555 - 400) / 2 + 20 = 97.5.
                    image.scaleToFit(maxWidth, maxHeight);
                    // Center the image on its page
                    image.setAbsolutePosition((maxWidth - image.getScaledWidth()) / 2.0F + 20.0F,
                            (maxHeight - image.getScaledHeight()) / 2.0F + 20.0F);
                    // iText ignores newPage on an empty page, so the first image lands on page
                    // one.
                    document.newPage();
                    document.add(image);
                }
            }
            // If no image was added, iText reports that the document has no pages, and that
            // failure becomes a ErrorResult.
            document.close();
            outputStream.close();
            // The count in the message is the number of URIs given, not the number of pages
            // written.
            result = new SuccessResult(FileUtils.getFileUri(this.$context, outputFile), this.$imageUris.size() + " imagen(es) \u2192 " + this.$outputName);
        } catch (Exception e) {
            // closeFinally closes the stream and adds a failure of that close to e as a suppressed
            // exception.
            CloseableKt.closeFinally(outputStream, e);
            result = new ErrorResult("Error al convertir im\u00e1genes: " + e.getMessage());
        }
        return result;
    }
}
