/*
 * Sets the rotation of chosen pages, or of all pages, in a PDF read from a content URI and writes
 * the result to a new output file. invokeSuspend loads the document and works out an angle for
 * each selected page. It either adds the requested angle to the page's current rotation or
 * replaces that rotation, then rewrites the /Rotate entry of the page dictionary. Finally it saves
 * through PdfStamper and returns a SuccessResult with the file URI and a page count, or an
 * ErrorResult.
 */
package app.pdf;

import android.content.Context;
import android.net.Uri;

import app.result.ErrorResult;
import app.result.OperationResult;
import app.result.SuccessResult;

import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfNumber;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RotatePdfPages extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super OperationResult>, Object> {
    public final Context $context;
    public final String $outputName;
    public final List<Integer> $pageNumbers;
    public final boolean $restoreOriginal;
    public final int $rotationDegrees;
    public final Uri $uri;

    /**
     * create passes its arguments in this exact order, so reordering these parameters means
     * changing create too.
     */
    public RotatePdfPages(int rotationDegrees, Context context, Uri uri, String outputName, List<Integer> pageNumbers, Continuation continuation, boolean restoreOriginal) {
        super(2, continuation);
        this.$context = context;
        this.$uri = uri;
        this.$pageNumbers = pageNumbers;
        this.$restoreOriginal = restoreOriginal;
        this.$rotationDegrees = rotationDegrees;
        this.$outputName = outputName;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RotatePdfPages(this.$rotationDegrees, this.$context, this.$uri, this.$outputName, this.$pageNumbers, continuation, this.$restoreOriginal);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super OperationResult> continuation) {
        return ((RotatePdfPages) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            // A null stream is reported as a ErrorResult instead of being thrown.
            InputStream stream = this.$context.getContentResolver().openInputStream(this.$uri);
            if (stream == null) {
                return new ErrorResult("No se pudo abrir el PDF");
            }
            PdfReader reader = new PdfReader(stream);
            int numberOfPages = reader.getNumberOfPages();
            List<Integer> pages;
            // A null list means every page. An empty list rotates nothing but still writes a copy
            // and reports 0 pages.
            if (this.$pageNumbers != null) {
                // Incoming page indices are zero-based, PDF page numbers start at 1
                pages = new ArrayList<>(this.$pageNumbers.size());
                for (Integer pageIndex : this.$pageNumbers) {
                    // Example: indices [0, 2] select pages 1 and 3.
                    pages.add(pageIndex + 1);
                }
            } else {
                pages = new ArrayList<>();
                for (int page = 1; page <= numberOfPages; page++) {
                    pages.add(page);
                }
            }
            for (int page : pages) {
                PdfDictionary pageDictionary = reader.getPageN(page);
                int pageRotation = reader.getPageRotation(page);
                // Restoring sets the absolute angle, otherwise the angle is added to the current rotation
                int rotation = this.$restoreOriginal
                        ? (this.$rotationDegrees % 360 + 360) % 360
                        : (pageRotation + this.$rotationDegrees) % 360;
                // Restore mode normalizes negative angles: -90 gives (-90 % 360 + 360) % 360 =
                // 270. In add mode, 90 added to a page at 270 gives 360 % 360 = 0, while 0 plus
                // -90 stays -90.
                pageDictionary.put(PdfName.ROTATE, new PdfNumber(rotation));
            }
            File outputFile = FileUtils.createOutputFile(this.$context, this.$outputName);
            // Opening a PdfStamper on the edited reader and closing it at once writes the changed
            // page dictionaries to the output file.
            new PdfStamper(reader, new FileOutputStream(outputFile)).close();
            reader.close();
            stream.close();
            // The restore wording is used only when restoring to a multiple of 360. Any other
            // case, including restoring to 90, reports the raw angle as a rotation.
            String message = this.$restoreOriginal && this.$rotationDegrees % 360 == 0
                    ? pages.size() + " p\u00e1gina(s) restauradas a orientaci\u00f3n original \u2192 " + this.$outputName
                    : pages.size() + " p\u00e1gina(s) rotadas " + this.$rotationDegrees + "\u00b0 \u2192 " + this.$outputName;
            return new SuccessResult(FileUtils.getFileUri(this.$context, outputFile), message);
        } catch (Exception e) {
            // Any exception while reading, editing or writing becomes a ErrorResult that carries its
            // message.
            return new ErrorResult("Error al rotar: " + e.getMessage());
        }
    }
}
