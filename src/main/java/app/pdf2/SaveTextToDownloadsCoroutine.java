package app.pdf2;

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
public final class SaveTextToDownloadsCoroutine extends I1.i_2 implements O1.e_2 {
    public final String $fileName;
    public final String $text;
    public final Context $this_saveTextToDownloads;

    public SaveTextToDownloadsCoroutine(Context context, String str, String str2, G1.e_2 continuation) {
        super(2, continuation);
        this.$this_saveTextToDownloads = context;
        this.$fileName = str;
        this.$text = str2;
    }

    @Override
    public final G1.e_2 create(Object obj, G1.e_2 continuation) {
        String str = this.$fileName;
        String str2 = this.$text;
        return new SaveTextToDownloadsCoroutine(this.$this_saveTextToDownloads, str, str2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SaveTextToDownloadsCoroutine) create((X1.A_2) obj, (G1.e_2) continuation)).invokeSuspend(C1.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            L0.H_2.G(obj);
            if (Build.VERSION.SDK_INT < 29) {
                Object file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "OptiPro");
                ((File) file).mkdirs();
                File file2 = new File((File) file, this.$fileName);
                String str = this.$text;
                Charset charset = W1.a_2.a;
                L0.I_2.o(file2, str, charset);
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
                    byte[] bytes = str2.getBytes(W1.a_2.a);
                    i1.c_2.h(bytes, "getBytes(...)");
                    outputStream.write(bytes);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        L0.v_2.e(outputStream, th);
                    }
                }
                L0.v_2.e(outputStream, null);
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
