/*
 * Produces an unencrypted copy of a password-protected PDF when given its password. invokeSuspend
 * opens the source URI, reads it with the password, copies every page into a new document saved
 * under outputName, and returns that file's URI. create and invoke only rebuild and start the
 * lambda with the captured values.
 */
package app.pdf;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.text.Charsets;

import android.content.Context;
import android.net.Uri;

import app.result.ErrorResult;
import app.result.SuccessResult;

import com.itextpdf.text.pdf.PdfReader;

import java.io.File;
import java.io.FileOutputStream;
import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfCopy;
import java.io.InputStream;

public final class RemovePasswordCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context $context;
    public final Uri $uri;
    public final String $password;
    public final String $outputName;

    public RemovePasswordCoroutine(Context context, Uri uri, String password, String outputName,
            Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$uri = uri;
        this.$password = password;
        this.$outputName = outputName;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RemovePasswordCoroutine($context, $uri, $password, $outputName, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RemovePasswordCoroutine) create((CoroutineScope) scope, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        String $outputName = this.$outputName;
        Context $context = this.$context;
        Object result = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure($result);
        try {
            InputStream ins = $context.getContentResolver()
                    .openInputStream($uri);
            if (ins == null) {
                return new ErrorResult("No se pudo abrir el PDF");
            }
            // A reader opened with the user password may be copied only with this flag set.
            PdfReader.unethicalreading = true;
            // The password is passed to PdfReader as UTF-8 bytes.
            byte[] bytePassword = $password.getBytes(Charsets.UTF_8);
            // unethicalreading is a static field, so once set above it stays set for every later
            // PdfReader in the process; a password that does not open the file makes this
            // constructor throw, and the catch reports it.
            PdfReader reader = new PdfReader(ins, bytePassword);
            // This uses the two-argument createOutputFile, so there is no overwrite flag here.
            File out = FileUtils.createOutputFile($context, $outputName);
            FileOutputStream outputStream = new FileOutputStream(out);
            // Copying the opened pages into a new document writes them without encryption (a
            // stamper would keep the encryption of a reader opened with the user password).
            Document doc = new Document();
            PdfCopy copy = new PdfCopy(doc, outputStream);
            doc.open();
            // addDocument imports every page of the reader, in order.
            copy.addDocument(reader);
            doc.close();
            reader.close();
            // The reader and the stream are closed only after the document is finished, because
            // the copy reads page content from them.
            ins.close();
            return new SuccessResult(FileUtils.getFileUri($context, out),
                    "Contraseña eliminada \u2192 " + $outputName);
        } catch (Exception e) {
            // Every Exception, including a failure to write the output, is reported with this
            // single message about the password or the encryption.
            return new ErrorResult("Contraseña incorrecta o PDF no cifrado");
        }
    }
}
