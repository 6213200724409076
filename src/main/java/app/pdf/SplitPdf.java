/*
 * Copies a contiguous page range of a PDF read from a content URI into a new PDF in the app's
 * internal files directory. The start and end pages are clamped to the document, and the pages are
 * imported one by one through PdfCopy. The result is a SuccessResult with the file URI and a range
 * summary, or an ErrorResult with the exception message.
 */
package app.pdf;

import android.content.Context;
import android.net.Uri;

import app.result.ErrorResult;
import app.result.OperationResult;
import app.result.SuccessResult;

import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;

public final class SplitPdf extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super OperationResult>, Object> {
    public final Context $context;
    public final int $endPage;
    public final String $outputName;
    public final int $startPage;
    public final Uri $uri;

    public SplitPdf(Context context, Uri uri, int startPage, int endPage, String outputName, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$uri = uri;
        this.$startPage = startPage;
        this.$endPage = endPage;
        this.$outputName = outputName;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SplitPdf(this.$context, this.$uri, this.$startPage, this.$endPage, this.$outputName, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super OperationResult> continuation) {
        return ((SplitPdf) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        OperationResult result;
        InputStream stream = null;
        FileOutputStream outputStream = null;
        try {
            stream = this.$context.getContentResolver().openInputStream(this.$uri);
            if (stream == null) {
                return new ErrorResult("No se pudo abrir el PDF");
            }
            PdfReader reader = new PdfReader(stream);
            int numberOfPages = reader.getNumberOfPages();
            // Example: with 10 pages, start 0 and end 50 become 1 to 10, and start 8 with end 3
            // becomes 8 to 8. A document with no pages makes coerceIn throw, which ends as a
            // ErrorResult.
            int start = RangesKt.coerceIn(this.$startPage, 1, numberOfPages);
            int end = RangesKt.coerceIn(this.$endPage, start, numberOfPages);
            // Unlike the other operations here, the output path is built directly under
            // getFilesDir. outputName may contain subfolders, which mkdirs creates first.
            File outputFile = new File(this.$context.getFilesDir(), this.$outputName);
            File parentFile = outputFile.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            Document document = new Document();
            outputStream = new FileOutputStream(outputFile);
            // PdfCopy must be attached to the document before document.open, and pages can be
            // added only between open and close.
            PdfCopy copy = new PdfCopy(document, outputStream);
            document.open();
            for (int page = start; page <= end; page++) {
                // getImportedPage takes 1-based page numbers, which is why the range is clamped
                // from 1.
                copy.addPage(copy.getImportedPage(reader, page));
            }
            // Closing the document finishes the copied PDF before the reader its pages came from
            // is closed.
            document.close();
            reader.close();
            stream.close();
            outputStream.close();
            result = new SuccessResult(FileUtils.getFileUri(this.$context, outputFile),
                    "P\u00e1ginas " + start + "\u2013" + end + " extra\u00eddas (" + (end - start + 1) + " p\u00e1g.) \u2192 " + this.$outputName);
        } catch (Exception e) {
            // Only the two streams are closed here, and closeFinally skips whichever is still
            // null.
            CloseableKt.closeFinally(outputStream, e);
            CloseableKt.closeFinally(stream, e);
            result = new ErrorResult("Error al dividir: " + e.getMessage());
        }
        return result;
    }
}
