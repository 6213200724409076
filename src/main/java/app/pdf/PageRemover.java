/*
 * Produces a copy of a PDF that leaves out a chosen set of page numbers and reports the outcome as
 * a result object. invoke builds a fresh instance with create and runs invokeSuspend, which does
 * all the work synchronously without suspending. The source is read through the content resolver.
 * The kept pages are copied in ascending order with PdfCopy into the app's internal files
 * directory. Any exception becomes an error result carrying its message.
 */
package app.pdf;

import android.content.Context;
import android.net.Uri;

import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.CoroutineScope;

import app.result.ErrorResult;
import app.result.SuccessResult;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/* Copia el PDF sin las páginas marcadas para eliminar. */
public final class PageRemover extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Uri fileUri;
    public final String outputName;
    /**
     * Page numbers are 1-based, matching the range built from the reader's page count, so numbers
     * outside 1..n never match a page.
     */
    public final Set<Integer> pagesToRemove;

    public PageRemover(final Context context, final Uri fileUri, final String outputName, final Set<Integer> pagesToRemove, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.fileUri = fileUri;
        this.outputName = outputName;
        this.pagesToRemove = pagesToRemove;
    }

    @Override
    public final Continuation create(Object o, Continuation completion) {
        return new PageRemover(this.context, this.fileUri, this.outputName, this.pagesToRemove, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PageRemover)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final String outputName = this.outputName;
        final Context context = this.context;
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the coroutine was resumed with a failure, before any file is touched.
        ResultKt.throwOnFailure(result);
        try {
            final InputStream openInputStream = context.getContentResolver().openInputStream(fileUri);
            if (openInputStream == null) {
                return new ErrorResult("No se pudo abrir el PDF");
            }
            final PdfReader reader = new PdfReader(openInputStream);
            final int n = reader.getNumberOfPages();
            // The range 1..n is inclusive. With n = 5 and pagesToRemove = {2, 4}, the loop keeps
            // [1, 3, 5]. An empty document (n = 0) keeps no pages.
            final IntProgression allPages = new IntRange(1, n);
            final List<Integer> newPages = new ArrayList<>();
            final Iterator<Integer> iterator = allPages.iterator();
            while (iterator.hasNext()) {
                final Integer page = iterator.next();
                if (!pagesToRemove.contains(page)) {
                    newPages.add(page);
                }
            }
            // Refuses to write a PDF with no pages. The streams are closed here because this
            // branch returns before the normal cleanup.
            if (newPages.isEmpty()) {
                reader.close();
                openInputStream.close();
                return new ErrorResult("No puedes eliminar todas las páginas");
            }
            // outputName may contain subfolders, so the parent directories under the internal
            // files directory are created first.
            final File outputFile = new File(context.getFilesDir(), outputName);
            final File parentFile = outputFile.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            final Document doc = new Document();
            final FileOutputStream fos = new FileOutputStream(outputFile);
            final PdfCopy writer = new PdfCopy(doc, fos);
            // The document must be opened before pages are added, and closing it finishes the
            // file. The reader stays open until then because imported pages are read from it while
            // writing.
            doc.open();
            for (final int idx : newPages) {
                writer.addPage(writer.getImportedPage(reader, idx));
            }
            doc.close();
            reader.close();
            openInputStream.close();
            fos.close();
            final int nRemoved = pagesToRemove.size();
            return new SuccessResult(FileUtils.getFileUri(context, outputFile), nRemoved + " página(s) eliminada(s), " + newPages.size() + " restantes → " + outputName);
        }
        catch (final Exception e) {
            return new ErrorResult("Error al organizar: " + e.getMessage());
        }
    }
}
