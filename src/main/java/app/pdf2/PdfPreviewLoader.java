/*
 * Coroutine body that produces one preview bitmap for a content URI and publishes a page count
 * through the view model's _pageCount. A mime type starting with "image/" is decoded as an image,
 * counted as one page, and scaled down to screen width only when it is wider. Any other type,
 * including null, is opened as a PDF, and the requested page is rendered at screen width. A null
 * stream or descriptor, or any exception, yields null rather than an error. invoke builds a fresh
 * copy through create and runs the body with Unit.
 */
package app.pdf2;

import kotlin.ResultKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class PdfPreviewLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int pageIndex;
    public final String mimeType;
    public final PdfViewModel2 viewModel;
    public final Uri uri;

    public PdfPreviewLoader(int pageIndex, Uri uri, PdfViewModel2 viewModel, String mimeType, Continuation continuation) {
        super(2, continuation);
        this.pageIndex = pageIndex;
        this.uri = uri;
        this.viewModel = viewModel;
        this.mimeType = mimeType;
    }

    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PdfPreviewLoader) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Continuation create(Object value, Continuation continuation) {
        return new PdfPreviewLoader(this.pageIndex, this.uri, this.viewModel, this.mimeType, continuation);
    }

    public final Object invokeSuspend(Object result) {
        Bitmap bitmap;
        ParcelFileDescriptor descriptor = null;
        ResultKt.throwOnFailure(result);
        String mimeType = this.mimeType;
        Uri uri = this.uri;
        PdfViewModel2 pdfViewModel2 = this.viewModel;
        try {
            // A null mime type falls into the PDF branch.
            if (mimeType == null || !StringsKt.startsWith(mimeType, "image/", false)) {
                descriptor = pdfViewModel2.requireApplication().getContentResolver().openFileDescriptor(uri, "r");
                if (descriptor == null) {
                    return null;
                }
                PdfRenderer pdfRenderer = new PdfRenderer(descriptor);
                // Publishes the page count through _pageCount before rendering, while the image
                // branch publishes 1.
                pdfViewModel2._pageCount.setValue(new Integer(pdfRenderer.getPageCount()));
                // Clamps the index into range: pageIndex 7 on a 5-page file opens page 4, and -1
                // opens page 0. A zero-page file gives the range 0..-1, so coerceIn throws, and
                // the catch below turns that into null.
                PdfRenderer.Page pdfPage = pdfRenderer.openPage(RangesKt.coerceIn(this.pageIndex, 0, pdfRenderer.getPageCount() - 1));
                int widthPixels = pdfViewModel2.requireApplication().getResources().getDisplayMetrics().widthPixels;
                // Height keeps the page aspect ratio at screen width: a 612x792 page on a
                // 1080-pixel-wide screen gives 1080*792/612 = 1397.6, which truncates to 1397.
                bitmap = Bitmap.createBitmap(widthPixels, (int) ((pdfPage.getHeight() * ((float) widthPixels)) / pdfPage.getWidth()), Bitmap.Config.ARGB_8888);
                Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
                // The page is drawn over whatever pixels the bitmap already holds, so it is filled
                // white first.
                bitmap.eraseColor(Color.WHITE);
                // Display mode is display-quality rendering, as opposed to print mode.
                pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                pdfPage.close();
                pdfRenderer.close();
                descriptor.close();
            } else {
                pdfViewModel2._pageCount.setValue(new Integer(1));
                InputStream input = pdfViewModel2.requireApplication().getContentResolver().openInputStream(uri);
                if (input == null) {
                    return null;
                }
                // decodeStream returns null for data it cannot decode, and that null is returned
                // as the preview.
                bitmap = BitmapFactory.decodeStream(input);
                input.close();
                int widthPixels = pdfViewModel2.requireApplication().getResources().getDisplayMetrics().widthPixels;
                // Only shrinks, never enlarges: a 2160x1440 image on a 1080-pixel-wide screen
                // becomes 1080x720, while a 800-pixel-wide image is kept as is.
                if (bitmap != null && bitmap.getWidth() > widthPixels) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, widthPixels, (int) ((((float) widthPixels) / bitmap.getWidth()) * bitmap.getHeight()), true);
                }
            }
            return bitmap;
        } catch (Exception e) {
            // Only the descriptor is tracked for cleanup on failure; the image branch leaves it
            // null.
            CloseableKt.closeFinally(descriptor, e);
            return null;
        }
    }
}
