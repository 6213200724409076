/*
 * Coroutine body that converts an Office file into a temporary PDF in the app cache and yields
 * that File, or null. invoke builds a fresh copy through create with the same context, Uri and
 * format and runs invokeSuspend on it. invokeSuspend opens an iText Document on a new file, fills
 * it through OfficeDocumentReader according to the format's ordinal, closes it, and keeps the file
 * only when content was added and it is not empty.
 */
package app.pdf;

import android.content.Context;
import android.net.Uri;

import app.model.DocumentFormat;
import kotlin.ResultKt;

import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class OfficePdfExportTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super File>, Object> {
    public final Uri $fileUri;
    public final DocumentFormat $format;
    public final Context $this_exportOfficeToPdfTemp;

    public OfficePdfExportTask(Context context, Uri uri, DocumentFormat documentFormat, Continuation continuation) {
        super(2, continuation);
        this.$this_exportOfficeToPdfTemp = context;
        this.$format = documentFormat;
        this.$fileUri = uri;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super File> continuation) {
        return ((OfficePdfExportTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new OfficePdfExportTask(this.$this_exportOfficeToPdfTemp, this.$fileUri, this.$format, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        File result = null;
        try {
            // The millisecond timestamp gives each export its own file name.
            File outputFile = new File(this.$this_exportOfficeToPdfTemp.getCacheDir(), "office_view_" + System.currentTimeMillis() + ".pdf");
            Document document = new Document();
            PdfWriter.getInstance(document, new FileOutputStream(outputFile));
            document.open();
            boolean contentAdded = false;
            // Ordinal 1 selects the Word reader and ordinal 2 the spreadsheet reader; any other
            // format adds nothing, so the file is deleted and null returned.
            int ordinal = this.$format.ordinal();
            if (ordinal == 1) {
                contentAdded = OfficeDocumentReader.addDocxContent(this.$this_exportOfficeToPdfTemp, this.$fileUri, document);
            } else if (ordinal == 2) {
                contentAdded = OfficeDocumentReader.addXlsxContent(this.$this_exportOfficeToPdfTemp, this.$fileUri, document);
            }
            document.close();
            if (contentAdded && outputFile.length() > 0) {
                result = outputFile;
            } else {
                outputFile.delete();
            }
            return result;
        } catch (Exception e) {
            return result;
        }
    }
}
