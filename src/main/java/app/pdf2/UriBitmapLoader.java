/*
 * Coroutine body that turns a content URI into a bitmap. Images are decoded at full size, and a
 * PDF has its first page rendered 1200 pixels wide. Any other mime type, a null stream or
 * descriptor, or a PDF with no pages gives null. invoke builds a fresh copy through create and
 * runs it with Unit. Unlike PdfPreviewLoader, exceptions here close the descriptor and propagate
 * instead of turning into null.
 */
package app.pdf2;

import kotlin.ResultKt;
import kotlin.text.StringsKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

import app.support.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class UriBitmapLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String mimeType;
    public final Context context;
    public final Uri uri;

    public UriBitmapLoader(Context context, Uri uri, String mimeType, Continuation completionCallback) {
        super(2, completionCallback);
        this.mimeType = mimeType;
        this.context = context;
        this.uri = uri;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        return new UriBitmapLoader(this.context, this.uri, this.mimeType, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object completionCallback) {
        return ((UriBitmapLoader) create((CoroutineScope) coroutineScope, (Continuation) completionCallback)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        ParcelFileDescriptor descriptor = null;
        try {
            ResultKt.throwOnFailure(result);
            if (StringsKt.startsWith(this.mimeType, "image/", false)) {
                InputStream input = this.context.getContentResolver().openInputStream(this.uri);
                if (input != null) {
                    Bitmap bitmap;
                    // A decode failure closes the input with that error passed along, then
                    // rethrows the same error to the outer catch.
                    try {
                        bitmap = BitmapFactory.decodeStream(input);
                    } catch (Throwable error) {
                        try {
                            throw error;
                        } finally {
                            AppUtils.closeFinally(input, error);
                        }
                    }
                    // On the normal path the input is closed with no error to attach.
                    AppUtils.closeFinally(input, null);
                    return bitmap;
                }
            } else if (Intrinsics.areEqual(this.mimeType, "application/pdf") && (descriptor = this.context.getContentResolver().openFileDescriptor(this.uri, "r")) != null) {
                PdfRenderer pdfRenderer = new PdfRenderer(descriptor);
                // Checked so that openPage(0) is never called on an empty document.
                if (pdfRenderer.getPageCount() > 0) {
                    PdfRenderer.Page pdfPage = pdfRenderer.openPage(0);
                    // Width is fixed at 1200 pixels and height keeps the page aspect ratio: a
                    // 612x792 page gives 1200*792/612 = 1552.9, which truncates to 1552.
                    int height = (int) (((float) 1200 * pdfPage.getHeight()) / pdfPage.getWidth());
                    Bitmap pageBitmap = Bitmap.createBitmap(1200, height, Bitmap.Config.ARGB_8888);
                    Intrinsics.checkNotNullExpressionValue(pageBitmap, "createBitmap(...)");
                    // Without the white fill, areas the page leaves unpainted would stay
                    // transparent.
                    pageBitmap.eraseColor(Color.WHITE);
                    // Print mode is print-quality rendering.
                    pdfPage.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
                    pdfPage.close();
                    pdfRenderer.close();
                    descriptor.close();
                    return pageBitmap;
                }
                // A zero-page PDF still releases the renderer and descriptor before falling
                // through to null.
                pdfRenderer.close();
                descriptor.close();
            }
            return null;
        } catch (Throwable throwable) {
            // The descriptor stays null on the image path and on any failure before it opens.
            AppUtils.closeFinally(descriptor, throwable);
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
