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
import java.nio.charset.Charset;

/**
 * Writes the text into Downloads/OptiPro. Returns its uri, or null when the MediaStore insert
 * fails.
 */
public final class SaveTextToDownloadsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $fileName;
    public final String $text;
    public final Context $this_saveTextToDownloads;

    public SaveTextToDownloadsCoroutine(Context context, String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.$this_saveTextToDownloads = context;
        this.$fileName = str;
        this.$text = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.$fileName;
        String str2 = this.$text;
        return new SaveTextToDownloadsCoroutine(this.$this_saveTextToDownloads, str, str2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SaveTextToDownloadsCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            if (Build.VERSION.SDK_INT < 29) {
                Object file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "OptiPro");
                ((File) file).mkdirs();
                File file2 = new File((File) file, this.$fileName);
                String str = this.$text;
                Charset charset = Charsets.UTF_8;
                FilesKt.writeText(file2, str, charset);
                return Uri.fromFile(file2);
            }
            // From API 29 MediaStore creates the entry, and relative_path places it in
            // Downloads/OptiPro.
            Object contentValues = new ContentValues();
            ((ContentValues) contentValues).put("_display_name", this.$fileName);
            ((ContentValues) contentValues).put("mime_type", "text/plain");
            ((ContentValues) contentValues).put("relative_path", Environment.DIRECTORY_DOWNLOADS + "/OptiPro");
            Context context = this.$this_saveTextToDownloads;
            Object objInsert = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, (ContentValues) contentValues);
            if (objInsert == null) {
                return null;
            }
            Context context2 = this.$this_saveTextToDownloads;
            String str2 = this.$text;
            OutputStream outputStream = context2.getContentResolver().openOutputStream((Uri) objInsert);
            // If no output stream is available, the empty entry stays and its uri is still
            // returned.
            if (outputStream != null) {
                try {
                    byte[] bytes = str2.getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                    outputStream.write(bytes);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(outputStream, th);
                    }
                }
                CloseableKt.closeFinally(outputStream, null);
            }
            return (Uri) objInsert;
        } catch (Throwable th) {
            // Checked exceptions from file or provider I/O propagate unchanged to the caller.
            throw rethrowUnchecked(th);
        }
    }

    // Lets checked exceptions pass without being declared
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
