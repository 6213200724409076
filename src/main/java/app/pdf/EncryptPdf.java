/*
 * Encrypts a PDF read from a content URI with a user password and an owner password, and writes
 * the encrypted copy to a new output file. The caller supplies the context, source URI, output
 * name and both passwords. create copies them into a fresh instance for each run, and invoke
 * starts that instance with Unit. invokeSuspend does the blocking work in one pass and returns
 * either a SuccessResult with the file's URI or an ErrorResult carrying the failure message.
 */
package app.pdf;

import android.content.Context;
import android.net.Uri;

import app.result.ErrorResult;
import app.result.OperationResult;
import app.result.SuccessResult;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.itextpdf.text.pdf.PdfWriter;

public final class EncryptPdf extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super OperationResult>, Object> {
    public final Context $context;
    public final String $outputName;
    public final String $ownerPassword;
    public final String $userPassword;
    public final Uri $uri;

    public EncryptPdf(Context context, Uri uri, String outputName, String userPassword, String ownerPassword, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$uri = uri;
        this.$outputName = outputName;
        this.$userPassword = userPassword;
        this.$ownerPassword = ownerPassword;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EncryptPdf(this.$context, this.$uri, this.$outputName, this.$userPassword, this.$ownerPassword, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super OperationResult> continuation) {
        return ((EncryptPdf) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        OperationResult result;
        // The three resources start as null so the catch block can tell which of them were opened
        // before the failure.
        InputStream stream = null;
        PdfReader reader = null;
        FileOutputStream output = null;
        try {
            stream = this.$context.getContentResolver().openInputStream(this.$uri);
            // openInputStream can return null, and this returns early with an ErrorResult before
            // any output file is created.
            if (stream == null) {
                return new ErrorResult("No se pudo abrir el PDF");
            }
            reader = new PdfReader(stream);
            File outputFile = FileUtils.createOutputFile(this.$context, this.$outputName);
            output = new FileOutputStream(outputFile);
            PdfStamper stamper = new PdfStamper(reader, output);
            // Both passwords are encoded as UTF-8 bytes because setEncryption takes byte arrays.
            Charset charset = StandardCharsets.UTF_8;
            byte[] userBytes = this.$userPassword.getBytes(charset);
            byte[] ownerBytes = this.$ownerPassword.getBytes(charset);
            // Printing and copying allowed, AES-128 encryption
            stamper.setEncryption(userBytes, ownerBytes, PdfWriter.ALLOW_PRINTING | PdfWriter.ALLOW_COPY, PdfWriter.ENCRYPTION_AES_128);
            // Closing the stamper is what writes the encrypted document, and the reader and the
            // input stream are closed only after that, in this order.
            stamper.close();
            reader.close();
            stream.close();
            result = new SuccessResult(FileUtils.getFileUri(this.$context, outputFile), "PDF protegido con contrase\u00f1a AES-128 \u2192 " + this.$outputName);
        } catch (Exception e) {
            // On failure the reader is closed only if it was built. closeFinally does nothing for
            // a null stream, and otherwise closes it and attaches any close error to e as
            // suppressed.
            if (reader != null) {
                reader.close();
            }
            CloseableKt.closeFinally(output, e);
            CloseableKt.closeFinally(stream, e);
            // Any failure in opening, encrypting or writing is reported as a ErrorResult with the
            // exception message.
            result = new ErrorResult("Error al cifrar: " + e.getMessage());
        }
        return result;
    }
}
