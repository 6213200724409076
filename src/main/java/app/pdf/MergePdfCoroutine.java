package app.pdf;

import android.content.Context;
import android.net.Uri;

import app.result.ErrorResult;
import app.result.SuccessResult;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Coroutine that concatenates every page of the PDFs in $uris, in list order, into $outputName
 * under the app's files directory.
 */
public final class MergePdfCoroutine extends I1.i_2 implements O1.e_2 {

    public final List $uris;
    public final Context $context;
    public final String $outputName;

    public MergePdfCoroutine(Context context, String outputName, List uris, G1.e_2 continuation) {
        super(2, continuation);
        this.$uris = uris;
        this.$context = context;
        this.$outputName = outputName;
    }

    @Override
    public final G1.e_2 create(Object value, G1.e_2 completion) {
        return new MergePdfCoroutine($context, $outputName, $uris, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((MergePdfCoroutine) create((X1.A_2) scope, (G1.e_2) completion))
                .invokeSuspend(C1.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        String $outputName = this.$outputName;
        Context $context = this.$context;
        Object result = H1.a_2.COROUTINE_SUSPENDED;

        L0.H_2.G($result);
        // Fewer than two inputs are rejected before any file is created.
        if (($uris).size() < 2) {
            return new ErrorResult("Selecciona al menos 2 PDFs");
        }
        try {
            File file = new File($context.getFilesDir(), $outputName);
            // $outputName may include subfolders, so they are created first.
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            com.itextpdf.text.Document doc = new com.itextpdf.text.Document();
            FileOutputStream fos = new FileOutputStream(file);
            // Smart copy shares identical resources between imported pages, which keeps the merged
            // file smaller.
            com.itextpdf.text.pdf.PdfSmartCopy copy = new com.itextpdf.text.pdf.PdfSmartCopy(doc, fos);
            doc.open();
            for (Object item : $uris) {
                Uri uri = (Uri) item;
                java.io.InputStream ins = $context.getContentResolver()
                        .openInputStream(uri);
                if (ins == null) {
                    // If the resolver cannot open any one URI, the whole merge ends with an error.
                    return new ErrorResult("No se pudo abrir: " + uri);
                }
                com.itextpdf.text.pdf.PdfReader reader = new com.itextpdf.text.pdf.PdfReader(ins);
                int total = reader.getNumberOfPages();
                // iText numbers pages from 1 up to total inclusive.
                for (int i = 1; i <= total; i++) {
                    copy.addPage(copy.getImportedPage(reader, i));
                }
                reader.close();
                ins.close();
            }
            // Closing the document finishes the PDF; the file is only complete after this.
            doc.close();
            fos.close();
            return new SuccessResult(LicenseUtilsKt.getFileUri($context, file), "PDFs combinados: " + ($uris).size() + " archivos \u2192 " + $outputName);
        } catch (Exception e) {
            return new ErrorResult("Error al combinar: " + e.getMessage());
        }

    }
}
