package app.pdf2;

import android.content.Context;
import android.print.PrintManager;

import java.io.File;

import app.pdf.PdfPrintAdapter;

public final class PrintPdfCoroutine extends I1.i_2 implements O1.e_2 {
    public final Context $context;
    public final File $file;

    public PrintPdfCoroutine(Context context, File file, G1.e_2 continuation) {
        super(2, continuation);
        this.$context = context;
        this.$file = file;
    }

    @Override
    public final G1.e_2 create(Object obj, G1.e_2 continuation) {
        return new PrintPdfCoroutine(this.$context, this.$file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PrintPdfCoroutine) create((X1.A_2) obj, (G1.e_2) continuation)).invokeSuspend(C1.l_2.a);
    }

    /**
     * Opens the system print dialog with job name "Documento". It returns the same unit value
     * whether or not printing started.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        L0.H_2.G(obj);
        Context context = this.$context;
        i1.c_2.i(context, "context");
        File file = this.$file;
        i1.c_2.i(file, "file");
        Object systemService = context.getSystemService("print");
        // If the print service is unavailable, nothing is printed and no error is reported.
        PrintManager printManager = systemService instanceof PrintManager ? (PrintManager) systemService : null;
        if (printManager != null) {
            printManager.print("Documento", new PdfPrintAdapter(file, "Documento"), null);
        }
        return C1.l_2.a;
    }
}
