/*
 * Starts a system print job for a PDF file, handing it to PdfPrintAdapter under the job name
 * "Documento", and finishes with Unit.
 */
package app.pdf2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.print.PrintManager;

import java.io.File;

import app.pdf.PdfPrintAdapter;

public final class PrintPdfCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final File $file;

    public PrintPdfCoroutine(Context context, File file, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$file = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PrintPdfCoroutine(this.$context, this.$file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each call builds a fresh instance through create and runs it straight away with Unit as
        // the resume value.
        return ((PrintPdfCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Context context = this.$context;
        // Both captured values are checked for null before use; a null context or file throws here
        // instead of reaching the print service.
        Intrinsics.checkNotNullParameter(context, "context");
        File file = this.$file;
        Intrinsics.checkNotNullParameter(file, "file");
        Object systemService = context.getSystemService("print");
        // When the print service is unavailable or is not a PrintManager, nothing is printed and
        // the coroutine still completes normally.
        PrintManager printManager = systemService instanceof PrintManager ? (PrintManager) systemService : null;
        if (printManager != null) {
            printManager.print("Documento", new PdfPrintAdapter(file, "Documento"), null);
        }
        return Unit.INSTANCE;
    }
}
