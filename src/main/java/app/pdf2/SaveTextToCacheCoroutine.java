package app.pdf2;

import android.content.Context;

import java.io.File;
import java.nio.charset.Charset;

import app.pdf.LicenseUtilsKt;

public final class SaveTextToCacheCoroutine extends I1.i_2 implements O1.e_2 {
    public final Context $context;
    public final String $text;

    public SaveTextToCacheCoroutine(Context context, String str, G1.e_2 continuation) {
        super(2, continuation);
        this.$context = context;
        this.$text = str;
    }

    @Override
    public final G1.e_2 create(Object obj, G1.e_2 continuation) {
        return new SaveTextToCacheCoroutine(this.$context, this.$text, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SaveTextToCacheCoroutine) create((X1.A_2) obj, (G1.e_2) continuation)).invokeSuspend(C1.l_2.a);
    }

    /**
     * Returns true only if saveToDownloads returned non-null. Any exception gives false instead of
     * propagating. The file in getFilesDir() is kept after the copy.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        L0.H_2.G(obj);
        try {
            // The millisecond timestamp separates the names of successive saves. Two saves in the
            // same millisecond would write the same file.
            File file = new File(this.$context.getFilesDir(), "texto_extraido_" + System.currentTimeMillis() + ".txt");
            String str = this.$text;
            Charset charset = W1.a_2.a;
            L0.I_2.o(file, str, charset);
            Context context = this.$context;
            return LicenseUtilsKt.saveToDownloads(context, LicenseUtilsKt.getFileUri(context, file), null) != null;
        } catch (Exception unused) {
            return false;
        }
    }
}
