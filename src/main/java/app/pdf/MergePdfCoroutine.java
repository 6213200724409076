/*
 * Merges two or more PDFs, given as content URIs, into one file under the app's files directory by
 * copying every page of each input in list order. invokeSuspend runs without suspending: it
 * rejects lists shorter than two and opens one shared PdfSmartCopy writer. For each URI it then
 * opens a stream and a reader, imports pages 1 through the page count, and closes both before
 * moving to the next URI. create and invoke only rebuild and start the lambda with the captured
 * context, name and URI list.
 */
package app.pdf;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

import android.content.Context;
import android.net.Uri;

import app.result.ErrorResult;
import app.result.SuccessResult;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfSmartCopy;
import java.io.InputStream;
import kotlin.io.CloseableKt;

public final class MergePdfCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final List $uris;
    public final Context $context;
    public final String $outputName;

    public MergePdfCoroutine(Context context, String outputName, List uris, Continuation continuation) {
        super(2, continuation);
        this.$uris = uris;
        this.$context = context;
        this.$outputName = outputName;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new MergePdfCoroutine($context, $outputName, $uris, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((MergePdfCoroutine) create((CoroutineScope) scope, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        String $outputName = this.$outputName;
        Context $context = this.$context;
        Object result = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure($result);
        // Lists with fewer than two URIs, including empty ones, are rejected before any file is
        // created.
        if (($uris).size() < 2) {
            return new ErrorResult("Selecciona al menos 2 PDFs");
        }
        FileOutputStream fos = null;
        InputStream ins = null;
        PdfReader reader = null;
        try {
            // outputName may contain subfolders, so missing parent directories are created first.
            File file = new File($context.getFilesDir(), $outputName);
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            Document doc = new Document();
            fos = new FileOutputStream(file);
            // PdfSmartCopy writes identical resources such as fonts and images only once across
            // the imported pages, which keeps the merged file smaller than a plain copy would.
            PdfSmartCopy copy = new PdfSmartCopy(doc, fos);
            doc.open();
            for (Object item : $uris) {
                Uri uri = (Uri) item;
                ins = $context.getContentResolver()
                        .openInputStream(uri);
                if (ins == null) {
                    fos.close();
                    // The partly written output is closed and deleted so no incomplete merge is
                    // left behind, and the message names the URI that could not be opened.
                    file.delete();
                    return new ErrorResult("No se pudo abrir: " + uri);
                }
                reader = new PdfReader(ins);
                int total = reader.getNumberOfPages();
                // iText pages are 1-based, so the loop runs from 1 to the page count inclusive.
                for (int i = 1; i <= total; i++) {
                    copy.addPage(copy.getImportedPage(reader, i));
                }
                reader.close();
                ins.close();
            }
            doc.close();
            fos.close();
            return new SuccessResult(FileUtils.getFileUri($context, file), "PDFs combinados: " + ($uris).size() + " archivos \u2192 " + $outputName);
        } catch (Exception e) {
            // reader and ins hold the most recently opened input, which may already be closed;
            // closeFinally adds any close failure to e as suppressed.
            if (reader != null) {
                reader.close();
            }
            CloseableKt.closeFinally(ins, e);
            CloseableKt.closeFinally(fos, e);
            return new ErrorResult("Error al combinar: " + e.getMessage());
        }

    }
}
