/*
 * Reads a PDF's info dictionary, page count, encryption flag and byte size into a DocumentInfo.
 * The PDF is parsed once through a content-resolver stream, while the size comes from a separate
 * file descriptor opened on the same URI. Title, author, subject, creator and producer default to
 * empty strings when absent. A missing stream or any exception returns a default DocumentInfo
 * instead of an error.
 */
package app.pdf;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.itextpdf.text.pdf.PdfReader;

import app.support.AppUtils;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.model.DocumentInfo;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Lee la información (metadatos) de un PDF.
 *
 * <p>Si no hay acceso al documento o se produce algún error, devuelve un
 * {@link DocumentInfo} vacío.</p>
 *
 * @param uri URI del PDF.
 * @return {@link DocumentInfo} con los metadatos del documento.
 */
public final class ReadPdfInfo extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;
    public final Uri uri;

    public ReadPdfInfo(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ReadPdfInfo(this.context, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReadPdfInfo) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        DocumentInfo documentInfo;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        try {
            InputStream openInputStream = this.context.getContentResolver().openInputStream(this.uri);
            if (openInputStream == null) {
                documentInfo = new DocumentInfo();
            } else {
                PdfReader pdfReader = new PdfReader(openInputStream);
                // getInfo maps info-dictionary keys such as "Title" to string values. Absent keys
                // return null, which the steps below replace with "".
                HashMap info = pdfReader.getInfo();
                // The URI is opened a second time only to read its size; a null descriptor leaves
                // the size at 0.
                ParcelFileDescriptor openFileDescriptor = this.context.getContentResolver().openFileDescriptor(this.uri, "r");
                long statSize = 0L;
                if (openFileDescriptor != null) {
                    // Cierra el descriptor tanto si la lectura del tamaño falla como si no.
                    try {
                        // getStatSize returns -1 when the size is not known, and that value is
                        // passed on unchanged.
                        statSize = openFileDescriptor.getStatSize();
                    } catch (Throwable th) {
                        AppUtils.closeFinally(openFileDescriptor, th);
                        throw th;
                    }
                    AppUtils.closeFinally(openFileDescriptor, null);
                }
                // Each value is cast to String, so a non-String entry would throw and lead to the
                // default DocumentInfo.
                String title = (String) info.get("Title");
                if (title == null) {
                    title = "";
                }
                String author = (String) info.get("Author");
                if (author == null) {
                    author = "";
                }
                String subject = (String) info.get("Subject");
                if (subject == null) {
                    subject = "";
                }
                String creator = (String) info.get("Creator");
                if (creator == null) {
                    creator = "";
                }
                String producer = (String) info.get("Producer");
                // Page count and encryption state come from the same reader, read before it is
                // closed. Size is the value from the descriptor, or 0 if none was opened.
                documentInfo = new DocumentInfo(title, author, subject, creator, producer == null ? "" : producer, pdfReader.getNumberOfPages(), statSize, pdfReader.isEncrypted());
                pdfReader.close();
                openInputStream.close();
            }
        } catch (Exception e) {
            // Any exception, including a failed open or a parse error, returns a default
            // DocumentInfo, the same as a null stream.
            documentInfo = new DocumentInfo();
        }
        return documentInfo;
    }
}
