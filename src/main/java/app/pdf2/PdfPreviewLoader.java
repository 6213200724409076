package app.pdf2;

import kotlin.ResultKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Loads one preview bitmap sized to the screen width. Any exception yields null instead of
 * propagating.
 */
public final class PdfPreviewLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int pageIndex;
    public final String mimeType;
    public final PdfViewModel2 repository;
    public final Uri uri;

    public PdfPreviewLoader(int pageIndex, Uri uri, PdfViewModel2 pdfViewModel2, String mimeType, Continuation continuation) {
        super(2, continuation);
        this.pageIndex = pageIndex;
        this.uri = uri;
        this.repository = pdfViewModel2;
        this.mimeType = mimeType;
    }

    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PdfPreviewLoader) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Continuation create(Object value, Continuation continuation) {
        return new PdfPreviewLoader(this.pageIndex, this.uri, this.repository, this.mimeType, continuation);
    }

    public final Object invokeSuspend(Object result) {
        Bitmap bitmap;
        ParcelFileDescriptor parcelFileDescriptorOpenFileDescriptor = null;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String mimeType = this.mimeType;
        Uri uri = this.uri;
        PdfViewModel2 pdfViewModel2 = this.repository;
        try {
            // A null MIME type, or anything not starting with "image/", is handled as a PDF.
            if (mimeType == null || !StringsKt.startsWith(mimeType, "image/", false)) {
                parcelFileDescriptorOpenFileDescriptor = pdfViewModel2.requireApplication().getContentResolver().openFileDescriptor(uri, "r");
                if (parcelFileDescriptorOpenFileDescriptor == null) {
                    return null;
                }
                PdfRenderer pdfRenderer = new PdfRenderer(parcelFileDescriptorOpenFileDescriptor);
                // Publishes the page count through _pageCount before rendering, while the image
                // branch publishes 1.
                pdfViewModel2._pageCount.setValue(new Integer(pdfRenderer.getPageCount()));
                // The requested index is clamped into the valid page range, so 7 on a 5-page file
                // opens index 4.
                PdfRenderer.Page pageOpenPage = pdfRenderer.openPage(RangesKt.coerceIn(this.pageIndex, 0, pdfRenderer.getPageCount() - 1));
                int widthPixels = pdfViewModel2.requireApplication().getResources().getDisplayMetrics().widthPixels;
                // Width fills the screen and height follows the page's aspect ratio. At 1080 px, a
                // 612×792 page gives 1080×1397.
                bitmap = Bitmap.createBitmap(widthPixels, (int) ((pageOpenPage.getHeight() * ((float) widthPixels)) / pageOpenPage.getWidth()), Bitmap.Config.ARGB_8888);
                Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
                bitmap.eraseColor(-1);
                // Mode 1 is display-quality rendering, as opposed to print mode.
                pageOpenPage.render(bitmap, null, null, 1);
                pageOpenPage.close();
                pdfRenderer.close();
                parcelFileDescriptorOpenFileDescriptor.close();
            } else {
                pdfViewModel2._pageCount.setValue(new Integer(1));
                InputStream inputStreamOpenInputStream = pdfViewModel2.requireApplication().getContentResolver().openInputStream(uri);
                if (inputStreamOpenInputStream == null) {
                    return null;
                }
                bitmap = BitmapFactory.decodeStream(inputStreamOpenInputStream);
                inputStreamOpenInputStream.close();
                int widthPixels = pdfViewModel2.requireApplication().getResources().getDisplayMetrics().widthPixels;
                // Only downscales, so images at or below screen width keep their size. A 3000×2000
                // image on a 1080 px screen becomes 1080×720.
                if (bitmap != null && bitmap.getWidth() > widthPixels) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, widthPixels, (int) ((((float) widthPixels) / bitmap.getWidth()) * bitmap.getHeight()), true);
                }
            }
            return bitmap;
        } catch (Exception e) {
            CloseableKt.closeFinally(parcelFileDescriptorOpenFileDescriptor, e);
            return null;
        }
    }
}
