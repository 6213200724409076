/*
 * Writes a text string as a UTF-8 file named $fileName in an OptiPro folder under Downloads and
 * returns its Uri, or null when the MediaStore entry can't be created. Below API level 29 (Q) it
 * writes through the file system and returns a file Uri. From Q on, it inserts a MediaStore
 * Downloads row, streams the bytes into it and returns the content Uri.
 */
package app.pdf2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.OutputStream;

public final class SaveTextToDownloadsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $fileName;
    public final String $text;
    public final Context $context;

    public SaveTextToDownloadsCoroutine(Context context, String fileName, String text, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$fileName = fileName;
        this.$text = text;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveTextToDownloadsCoroutine(this.$context, this.$fileName, this.$text, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SaveTextToDownloadsCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            // Below Q the public Downloads directory is written directly; mkdirs leaves an
            // existing folder as is, and writeText replaces any file of the same name.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "OptiPro");
                dir.mkdirs();
                File file = new File(dir, this.$fileName);
                FilesKt.writeText(file, this.$text, Charsets.UTF_8);
                return Uri.fromFile(file);
            }
            ContentValues contentValues = new ContentValues();
            // From Q on, relative_path places the entry in Downloads/OptiPro without a storage
            // path, and the mime type marks it as plain text.
            contentValues.put("_display_name", this.$fileName);
            contentValues.put("mime_type", "text/plain");
            contentValues.put("relative_path", Environment.DIRECTORY_DOWNLOADS + "/OptiPro");
            Uri downloadUri = this.$context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
            if (downloadUri == null) {
                return null;
            }
            OutputStream outputStream = this.$context.getContentResolver().openOutputStream(downloadUri);
            if (outputStream != null) {
                try {
                    byte[] bytes = this.$text.getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                    outputStream.write(bytes);
                } catch (Throwable th) {
                    // Mirrors Kotlin's use: the stream is closed with any close error added as
                    // suppressed to th, which is then rethrown; after a successful write the
                    // stream is closed with no cause.
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(outputStream, th);
                    }
                }
                CloseableKt.closeFinally(outputStream, null);
            }
            return downloadUri;
        } catch (Throwable th) {
            // Failures from the file system or content resolver propagate unchanged instead of
            // turning into a null result.
            throw rethrowUnchecked(th);
        }
    }

    // Lets checked exceptions pass without being declared
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
