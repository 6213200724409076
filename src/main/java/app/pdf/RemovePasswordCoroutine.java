package app.pdf;

import android.content.Context;
import android.net.Uri;

import app.result.ErrorResult;
import app.result.SuccessResult;

import com.itextpdf.text.pdf.PdfReader;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;

/**
 * Coroutine that opens an encrypted PDF with $password and saves an unencrypted copy as
 * $outputName.
 */
public final class RemovePasswordCoroutine extends I1.i_2 implements O1.e_2 {

    public final Context $context;
    public final Uri $uri;
    public final String $password;
    public final String $outputName;

    public RemovePasswordCoroutine(Context context, Uri uri, String password, String outputName,
            G1.e_2 continuation) {
        super(2, continuation);
        this.$context = context;
        this.$uri = uri;
        this.$password = password;
        this.$outputName = outputName;
    }

    @Override
    public final G1.e_2 create(Object value, G1.e_2 completion) {
        return new RemovePasswordCoroutine($context, $uri, $password, $outputName, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RemovePasswordCoroutine) create((X1.A_2) scope, (G1.e_2) completion))
                .invokeSuspend(C1.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        String $outputName = this.$outputName;
        Context $context = this.$context;
        Object result = H1.a_2.COROUTINE_SUSPENDED;

        L0.H_2.G($result);
        try {
            java.io.InputStream ins = $context.getContentResolver()
                    .openInputStream($uri);
            if (ins == null) {
                return new ErrorResult("No se pudo abrir el PDF");
            }
            Charset $this$toByteArray$iv = W1.a_2.a;
            boolean debugMode = PdfReader.debugmode;
            // The password is passed to PdfReader as bytes in this charset.
            byte[] bytePassword = $password.getBytes($this$toByteArray$iv);
            // A wrong password makes this constructor throw, which lands in the catch below.
            com.itextpdf.text.pdf.PdfReader reader = new com.itextpdf.text.pdf.PdfReader(ins, bytePassword);
            File out = LicenseUtilsKt.getFilesDirFile($context, $outputName);
            FileOutputStream complete = new FileOutputStream(out);
            // Stamping the opened document writes it back without encryption
            com.itextpdf.text.pdf.PdfStamper stamper = new com.itextpdf.text.pdf.PdfStamper(reader, complete);
            stamper.close();
            reader.close();
            ins.close();
            return new SuccessResult(LicenseUtilsKt.getFileUri($context, out),
                    "Contraseña eliminada \u2192 " + $outputName);
        } catch (Exception e) {
            // Every exception, I/O errors included, produces this same message, so the real cause
            // is not reported.
            return new ErrorResult("Contraseña incorrecta o PDF no cifrado");
        }
    }
}
