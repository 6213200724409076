/*
 * Runs as a coroutine body that draws each FreeText's lines onto one page of a copy of the PDF at
 * uri, in that FreeText's colour and clamped size. The constructor keeps the arguments in fields,
 * create rebuilds the task with a new continuation, and invoke runs the body to completion without
 * suspending. The body checks the list and opens the source through the content resolver. It
 * stamps with iText into the file that createOutputFile returns, then hands that file to
 * saveOutputFile. Results, including failures caught in the try, come back as ErrorResult or
 * SuccessResult.
 */
package app.pdf;

import kotlin.ResultKt;
import kotlin.ranges.RangesKt;

import android.content.Context;
import android.net.Uri;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import app.result.ErrorResult;
import app.result.SuccessResult;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

/**
 * Coroutine body that stamps FreeText annotations onto one page of a copy of the PDF at uri.
 */
public final class AddFreeTextsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List<FreeText> $annotations;
    public final Context $context;
    public final Uri $uri;
    public final int $pageNumber;
    public final boolean $overwriteFile;
    public final String $customName;

    /**
     * The continuation comes between annotations and overwriteFile in the parameter list, unlike
     * the field order, and create passes the arguments in this same order.
     */
    public AddFreeTextsTask(int pageNumber, Context context, Uri uri, String customName, List<FreeText> annotations, Continuation continuation, boolean overwriteFile) {
        super(2, continuation);
        this.$annotations = annotations;
        this.$context = context;
        this.$uri = uri;
        this.$pageNumber = pageNumber;
        this.$overwriteFile = overwriteFile;
        this.$customName = customName;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Rebuilds the task with the same captured values and only a new continuation.
        return new AddFreeTextsTask(this.$pageNumber, this.$context, this.$uri, this.$customName, this.$annotations, continuation, this.$overwriteFile);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh task from the captured values and runs its body once with Unit.
        return ((AddFreeTextsTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean overwriteFile = this.$overwriteFile;
        Uri uri = this.$uri;
        Context context = this.$context;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure handed in on resume before any work starts.
        ResultKt.throwOnFailure(obj);
        // Checked before any stream is opened, so an empty list leaves no output file.
        if (this.$annotations.isEmpty()) {
            return new ErrorResult("No hay texto que agregar");
        }
        // These are declared outside the try so the catch can close whatever was opened before the
        // failure.
        InputStream openInputStream = null;
        PdfReader pdfReader = null;
        FileOutputStream fileOutputStream = null;
        try {
            openInputStream = context.getContentResolver().openInputStream(uri);
            if (openInputStream == null) {
                // A resolver that returns null for the uri ends the task here, before any output
                // file is made.
                return new ErrorResult("No se pudo abrir el PDF");
            }
            pdfReader = new PdfReader(openInputStream);
            // Out-of-range pages are clamped, so pageNumber 0 uses page 1 and 7 on a 3-page file
            // uses page 3.
            int page = RangesKt.coerceIn(this.$pageNumber, 1, pdfReader.getNumberOfPages());
            String lastPathSegment = uri.getLastPathSegment();
            String fileName = null;
            // Keeps the text after the last '/'. ".pdf" is appended unless the name already ends
            // with it in any case, so "a.PDF" stays unchanged.
            if (lastPathSegment != null && (lastPathSegment = StringsKt.substringAfterLast(lastPathSegment, '/', lastPathSegment)) != null && !StringsKt.endsWith(lastPathSegment, ".pdf", true)) {
                lastPathSegment = lastPathSegment.concat(".pdf");
            }
            if (lastPathSegment != null) {
                fileName = lastPathSegment;
            }
            if (fileName == null) {
                // Used only when the uri has no last path segment.
                fileName = "texto.pdf";
            }
            File outputFile = FileUtils.createOutputFile(context, overwriteFile, this.$customName, fileName);
            fileOutputStream = new FileOutputStream(outputFile);
            PdfStamper pdfStamper = new PdfStamper(pdfReader, fileOutputStream);
            // The over content is drawn above the page's existing content, so the text is never
            // hidden behind it.
            PdfContentByte overContent = pdfStamper.getOverContent(page);
            // Standard non-embedded Helvetica with Cp1252 encoding. Characters outside that
            // encoding cannot be shown.
            BaseFont font = BaseFont.createFont("Helvetica", "Cp1252", false);
            for (FreeText freeText : this.$annotations) {
                // The size is clamped to 6 to 96 points, so 4 becomes 6 and 120 becomes 96; the
                // clamped value also sets the line spacing below.
                float fontSize = RangesKt.coerceIn(freeText.fontSize, 6.0f, 96.0f);
                int color = freeText.colorInt;
                // Each FreeText gets its own saveState and restoreState pair, so its fill colour
                // does not carry over to the next one.
                overContent.saveState();
                // Only the red, green and blue bytes are used, so the alpha byte of colorInt is
                // ignored.
                overContent.setColorFill(new BaseColor(((color >> 16) & 255) / 255.0f, ((color >> 8) & 255) / 255.0f, (color & 255) / 255.0f));
                overContent.beginText();
                overContent.setFontAndSize(font, fontSize);
                // Splitting on "\n" keeps empty pieces, so "a\n\nb" draws three lines with a blank
                // middle one, and a trailing newline adds an empty last line.
                Iterator it = StringsKt.split(freeText.text, new String[]{"\n"}, false, 0).iterator();
                int lineIndex = 0;
                while (it.hasNext()) {
                    Object line = it.next();
                    int nextIndex = lineIndex + 1;
                    // Guards the line counter against int overflow.
                    if (lineIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // Each later line sits 1.2 font sizes lower. At size 10 the second line is at
                    // y − 12.
                    overContent.setTextMatrix(freeText.x, freeText.y - lineIndex * (fontSize * 1.2f));
                    // Every line starts again at freeText.x, and showText draws it as one run with
                    // no wrapping.
                    overContent.showText((String) line);
                    lineIndex = nextIndex;
                }
                overContent.endText();
                overContent.restoreState();
            }
            // The stamper is closed first so the output is written while the reader is still open.
            pdfStamper.close();
            pdfReader.close();
            openInputStream.close();
            // Runs only after every stream is closed, so the file handed on is complete.
            FileUtils.saveOutputFile(context, uri, outputFile, overwriteFile);
            // The message counts annotations, not lines, and shows where the file was saved.
            return new SuccessResult(FileUtils.getFileUri(context, outputFile), this.$annotations.size() + " texto(s) agregado(s)\nGuardado: " + (overwriteFile ? outputFile.getName() : "Descargas/OptiSuitePDF/" + outputFile.getName()));
        } catch (Exception e) {
            // Closes the reader and both streams; closeFinally does nothing for a null stream and
            // adds any close failure to e as a suppressed exception.
            if (pdfReader != null) {
                pdfReader.close();
            }
            CloseableKt.closeFinally(fileOutputStream, e);
            CloseableKt.closeFinally(openInputStream, e);
            // Any failure while reading, stamping or copying is returned as an error result and
            // never thrown.
            return new ErrorResult("Error al agregar texto: " + e.getMessage());
        }
    }
}
