/*
 * Builds a new PDF whose pages follow a caller-given list of 1-based page numbers from one source
 * document. invokeSuspend opens the source URI, drops numbers outside 1 to the page count, and
 * copies the remaining pages in list order with PdfCopy into a file under the app's files
 * directory. Any Exception closes whatever was opened and becomes an ErrorResult. create and
 * invoke only rebuild and start the lambda.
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
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfReader;
import java.io.InputStream;
import kotlin.io.CloseableKt;

public final class ReorderPagesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context $context;
    public final Uri $uri;
    /**
     * Page numbers as Number values; order and repeats are kept, so the list can also leave pages
     * out or duplicate them.
     */
    public final List $pageOrder;
    public final String $outputName;

    public ReorderPagesCoroutine(Context context, Uri uri, List pageOrder, String outputName,
            Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$uri = uri;
        this.$outputName = outputName;
        this.$pageOrder = pageOrder;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ReorderPagesCoroutine($context, $uri, $pageOrder, $outputName, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ReorderPagesCoroutine) create((CoroutineScope) scope, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        String $outputName = this.$outputName;
        Context $context = this.$context;
        Object result = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure($result);
        InputStream ins = null;
        PdfReader reader = null;
        FileOutputStream fos = null;
        try {
            ins = $context.getContentResolver()
                    .openInputStream($uri);
            if (ins == null)
                return new ErrorResult("No se pudo abrir el PDF");

            reader = new PdfReader(ins);
            int total = reader.getNumberOfPages();
            // Keep only page numbers that exist in the document
            Collection validPages = new ArrayList();
            // Filtering keeps both order and duplicates: with 5 pages, the list 3, 1, 7, 3, 0
            // becomes 3, 1, 3, which gives a three-page output.
            for (Object element : $pageOrder) {
                int n = ((Number) element).intValue();
                if (1 <= n && n <= total) {
                    validPages.add(element);
                }
            }
            // This check runs before the output file is created, so an invalid order leaves no
            // file behind.
            if (validPages.isEmpty()) {
                reader.close();
                ins.close();
                return new ErrorResult("Orden inválido");
            }
            // outputName may include subfolders, so the parent directories are created first.
            File out = new File($context.getFilesDir(), $outputName);
            File parent = out.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            Document doc = new Document();
            fos = new FileOutputStream(out);
            PdfCopy copy = new PdfCopy(doc, fos);
            doc.open();
            for (Object page : validPages) {
                int p = ((Number) page).intValue();
                // Each number imports that page again, so a repeated number adds the page once
                // more.
                copy.addPage(copy.getImportedPage(reader, p));
            }
            doc.close();
            reader.close();
            ins.close();
            fos.close();
            return new SuccessResult(FileUtils.getFileUri($context, out),
                    "Páginas reordenadas \u2192 " + $outputName);
        } catch (Exception e) {
            // Whatever was opened before the failure is closed, with close errors added to e as
            // suppressed; fos is still null if the failure happened before the output was opened.
            if (reader != null) {
                reader.close();
            }
            CloseableKt.closeFinally(fos, e);
            CloseableKt.closeFinally(ins, e);
            return new ErrorResult("Error al reordenar: " + e.getMessage());
        }
    }
}
