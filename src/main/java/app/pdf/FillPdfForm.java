/*
 * Fills the AcroForm fields of a PDF read from a URI and writes a flattened copy under the app's
 * files directory. It returns a SuccessResult with the copy's URI, or an ErrorResult. Data goes
 * from the content-resolver stream to a PdfReader, then to a PdfStamper writing to a
 * FileOutputStream, and field values are set through the stamper's AcroFields. A field that fails
 * to set is skipped on its own, while any other exception ends the run with an error message.
 */
package app.pdf;

import android.content.Context;
import android.net.Uri;

import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.result.ErrorResult;
import app.result.SuccessResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

/**
 * Rellena un formulario AcroForm con los valores dados.
 *
 * @param fileName Nombre del archivo de salida.
 * @param fields   Mapa de nombre de campo → valor.
 */
public final class FillPdfForm extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;
    public final Uri uri;

    public final String fileName;

    /**
     * Keys and values are cast to String for each entry, outside the inner try. A non-String entry
     * therefore throws ClassCastException, which reaches the outer catch and becomes an
     * ErrorResult.
     */
    public final Map fields;

    public FillPdfForm(Context context, Uri uri, String fileName, Map fields, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
        this.fileName = fileName;
        this.fields = fields;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FillPdfForm(this.context, this.uri, this.fileName, this.fields, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FillPdfForm) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        InputStream openInputStream = null;
        PdfReader pdfReader = null;
        FileOutputStream fileOutputStream = null;
        try {
            openInputStream = this.context.getContentResolver().openInputStream(this.uri);
            if (openInputStream == null) {
                return new ErrorResult("No se pudo abrir el PDF");
            }
            pdfReader = new PdfReader(openInputStream);
            // fileName may contain subfolders; their directories are created under getFilesDir()
            // before the output stream opens. The mkdirs result is not checked, so a missing
            // directory shows up as an exception from FileOutputStream.
            File outputFile = new File(this.context.getFilesDir(), this.fileName);
            File parentFile = outputFile.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            fileOutputStream = new FileOutputStream(outputFile);
            PdfStamper pdfStamper = new PdfStamper(pdfReader, fileOutputStream);
            AcroFields acroFields = pdfStamper.getAcroFields();
            for (Map.Entry entry : (Set<Map.Entry>) this.fields.entrySet()) {
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                // An exception from setField for one field is swallowed, so the remaining fields
                // still get filled.
                try {
                    acroFields.setField(key, value);
                } catch (Exception unused) {
                }
            }
            // Flattening turns the filled fields into static page content, so the output copy has
            // no editable fields.
            pdfStamper.setFormFlattening(true);
            // Closing the stamper writes the output PDF. The reader and then the source stream are
            // closed after it.
            pdfStamper.close();
            pdfReader.close();
            openInputStream.close();
            Uri fileUri = FileUtils.getFileUri(this.context, outputFile);
            // The count is the number of map entries, whether or not each setField took effect.
            // For example, 3 entries and "out.pdf" give "3 campo(s) rellenado(s) → out.pdf".
            int size = this.fields.size();
            String name = this.fileName;
            StringBuilder sb = new StringBuilder();
            sb.append(size);
            sb.append(" campo(s) rellenado(s) → ");
            sb.append(name);
            return new SuccessResult(fileUri, sb.toString());
        } catch (Exception e) {
            // Cleanup closes the reader, then the output stream, then the input stream.
            // closeFinally skips nulls, so this works whichever step threw, and any close failure
            // is kept on e as suppressed.
            if (pdfReader != null) {
                pdfReader.close();
            }
            CloseableKt.closeFinally(fileOutputStream, e);
            CloseableKt.closeFinally(openInputStream, e);
            return new ErrorResult("Error al rellenar formulario: " + e.getMessage());
        }
    }
}
