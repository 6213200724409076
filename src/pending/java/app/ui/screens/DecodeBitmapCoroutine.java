/*
 * Runs as a coroutine body that loads an image from a content Uri. invoke builds a fresh instance
 * through create and runs invokeSuspend with Unit. That opens uri through the context's
 * ContentResolver and decodes the stream with BitmapFactory. The result is the Bitmap, or null
 * when the stream is null, decoding yields null, or an Exception is thrown. The body never
 * suspends.
 */
package app.ui.screens;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Decodes the content at uri into a Bitmap, or yields null when it cannot be opened or decoded.
 */
public final class DecodeBitmapCoroutine extends SuspendLambda implements Function2 {
    public final Context context;
    public final Uri uri;

    public DecodeBitmapCoroutine(Context context, Uri uri, Continuation completion) {
        // 2 is the arity of the Function2 body: the scope and the continuation.
        super(2, completion);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Copies context and uri into a new instance, so each run keeps its own continuation
        // state.
        return new DecodeBitmapCoroutine(context, uri, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DecodeBitmapCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in is rethrown here, outside the try, so it is not turned into
        // null.
        ResultKt.throwOnFailure(obj);
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 1 decodes at full resolution, with no downscaling.
            options.inSampleSize = 1;
            InputStream open = this.context.getContentResolver().openInputStream(this.uri);
            // openInputStream may return null, which yields null.
            if (open != null) {
                Bitmap bitmap;
                try {
                    // decodeStream returns null for bytes it cannot decode, and that null becomes
                    // the result.
                    bitmap = BitmapFactory.decodeStream(open, null, options);
                } catch (Throwable cause) {
                    // Closes the stream with the error attached and then rethrows; the outer catch
                    // turns an Exception into null.
                    CloseableKt.closeFinally(open, cause);
                    throw cause;
                }
                // Closes the stream on success before the bitmap is returned.
                CloseableKt.closeFinally(open, null);
                return bitmap;
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
