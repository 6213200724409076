/*
 * Coroutine body that merges the PDFs at the given content URIs, in list order, into one new file
 * in the app cache directory. It returns a SuccessResult with the URI that FileUtils.getFileUri
 * gives for that file and a summary of file count, page count and size in KB. Fewer than two URIs
 * give an ErrorResult. A single PdfCopy imports every page of each input; an input whose stream
 * opens as null is skipped silently. Any exception closes the streams still tracked and propagates
 * unchanged.
 */
package app.pdf2;

import kotlin.ResultKt;

import android.content.Context;
import android.net.Uri;

import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import app.pdf.FileUtils;
import app.result.ErrorResult;
import app.result.SuccessResult;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;

public final class PdfMerger extends SuspendLambda implements Function1<Object, Object> {
    public final Context context;
    public final List<Uri> uris;
    public final PdfViewModel2 viewModel;

    public PdfMerger(List<Uri> uris, PdfViewModel2 viewModel, Context context, Continuation completionCallback) {
        super(1, completionCallback);
        this.uris = uris;
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object completionCallback) {
        // Builds a fresh instance bound to the completion and runs the body once with Unit as the
        // resumed value; the body has no suspension points, so the result comes back directly.
        return ((PdfMerger) create((Continuation) completionCallback)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completionCallback) {
        return new PdfMerger(this.uris, this.viewModel, this.context, completionCallback);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        FileOutputStream fileOutputStream = null;
        InputStream openInputStream = null;
        try {
            Uri fileUri;
            // Rethrows if the coroutine was resumed with a failure instead of a value.
            ResultKt.throwOnFailure(result);
            // Checked before any file or stream is created, so nothing is written for zero or one
            // URI.
            if (this.uris.size() < 2) {
                return new ErrorResult("Se necesitan al menos 2 PDFs para combinar");
            }
            Document document = new Document();
            // Dereferences viewModel so that a null one fails here; timestamp() itself is static.
            this.viewModel.getClass();
            File file = new File(this.context.getCacheDir(), "OptiPro_Combinado_" + PdfViewModel2.timestamp() + ".pdf");
            fileOutputStream = new FileOutputStream(file);
            PdfCopy pdfCopy = new PdfCopy(document, fileOutputStream);
            // Compression is set before document.open so that it applies to everything written.
            pdfCopy.setFullCompression();
            document.open();
            int pageCount = 0;
            // openInputStream is reassigned on each pass, so the catch block can close only the
            // stream of the current input.
            for (Uri uri : this.uris) {
                openInputStream = this.context.getContentResolver().openInputStream(uri);
                if (openInputStream != null) {
                    PdfReader pdfReader = new PdfReader(openInputStream);
                    int numberOfPages = pdfReader.getNumberOfPages();
                    // Pages are 1-based: a 3-page input imports pages 1, 2 and 3 and raises
                    // pageCount by 3, while a zero-page input adds nothing.
                    if (1 <= numberOfPages) {
                        int page = 1;
                        while (true) {
                            pdfCopy.addPage(pdfCopy.getImportedPage(pdfReader, page));
                            pageCount++;
                            if (page == numberOfPages) {
                                break;
                            }
                            page++;
                        }
                    }
                    pdfReader.close();
                    openInputStream.close();
                }
            }
            // The document, copier and stream are all closed before file.length() is read, so the
            // size covers the finished file.
            document.close();
            pdfCopy.close();
            fileOutputStream.close();
            // Integer division truncates: 1500 bytes reports 1 KB, and anything under 1024 bytes
            // reports 0.
            long length = file.length() / 1024;
            fileUri = FileUtils.getFileUri(this.context, file);
            StringBuilder sb = new StringBuilder("Combinados ");
            sb.append(this.uris.size());
            sb.append(" archivos \u00b7 ");
            sb.append(pageCount);
            sb.append(" páginas \u00b7 ");
            sb.append(length);
            sb.append(" KB");
            return new SuccessResult(fileUri, sb.toString());
        } catch (Throwable throwable) {
            // Either stream may still be null here; both are closed with the original throwable
            // before it is rethrown.
            CloseableKt.closeFinally(openInputStream, throwable);
            CloseableKt.closeFinally(fileOutputStream, throwable);
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
