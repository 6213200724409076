/*
 * Runs as a coroutine body that copies the PDF at a uri and fills a semi-transparent rectangle of
 * one colour onto one page of the copy. The constructor captures every argument in fields, create
 * rebuilds the task around a new continuation, and invoke runs the body through without
 * suspending. The body reads the source through the content resolver and stamps with iText into
 * the file that createOutputFile returns. It then hands that file to saveOutputFile, and
 * exceptions from that work come back as an ErrorResult instead of being thrown.
 */
package app.pdf;

import android.content.Context;
import android.net.Uri;

import app.result.ErrorResult;
import app.result.OperationResult;
import app.result.SuccessResult;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfGState;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * The editor's annotation (PdfViewModel.addAnnotation): lays a translucent box of the colour over
 * the area. Saved like the other edits (createOutputFile, then saveOutputFile).
 */
public final class AddAnnotationTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super OperationResult>, Object> {
    public final float $x;
    public final float $y;
    public final float $width;
    public final float $height;
    public final float $fontSize;
    public final int $pageNumber;
    public final int $colorArgb;
    public final Context $context;
    public final Uri $uri;
    public final String $fallbackName;
    public final String $customName;
    public final String $type;
    public final String $text;
    public final boolean $overwriteFile;

    public AddAnnotationTask(float x, float y, float width, float height, float fontSize, int pageNumber, int colorArgb, Context context, Uri uri, String fallbackName, String customName, String type, String text, Continuation continuation, boolean overwriteFile) {
        super(2, continuation);
        this.$x = x;
        this.$y = y;
        this.$width = width;
        this.$height = height;
        this.$fontSize = fontSize;
        this.$pageNumber = pageNumber;
        this.$colorArgb = colorArgb;
        this.$context = context;
        this.$uri = uri;
        this.$fallbackName = fallbackName;
        this.$customName = customName;
        this.$type = type;
        this.$text = text;
        this.$overwriteFile = overwriteFile;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AddAnnotationTask(this.$x, this.$y, this.$width, this.$height, this.$fontSize, this.$pageNumber, this.$colorArgb, this.$context, this.$uri, this.$fallbackName, this.$customName, this.$type, this.$text, continuation, this.$overwriteFile);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super OperationResult> continuation) {
        return ((AddAnnotationTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure passed in on resume; the body has no suspension point, so it finishes
        // in one call.
        ResultKt.throwOnFailure(obj);
        try {
            InputStream stream = this.$context.getContentResolver().openInputStream(this.$uri);
            if (stream == null) {
                // A resolver that returns null ends the task here, before any output file is
                // created.
                return new ErrorResult("No se pudo abrir el PDF");
            }
            PdfReader reader = new PdfReader(stream);
            // Clamps the page into 1 to the page count, so 0 draws on page 1 and 9 on a 5-page
            // file draws on page 5.
            int page = RangesKt.coerceIn(this.$pageNumber, 1, reader.getNumberOfPages());
            // Named after the source document, as the other edits are.
            String lastPathSegment = this.$uri.getLastPathSegment();
            String outputName = this.$fallbackName;
            if (lastPathSegment != null) {
                // A last segment of "docs/report" keeps "report" and gains ".pdf", while one
                // already ending in ".PDF" is kept as it is; without a segment, fallbackName is
                // used unchanged.
                outputName = StringsKt.substringAfterLast(lastPathSegment, '/', lastPathSegment);
                if (!StringsKt.endsWith(outputName, ".pdf", true)) {
                    outputName = outputName.concat(".pdf");
                }
            }
            File outputFile = FileUtils.createOutputFile(this.$context, this.$overwriteFile, this.$customName, outputName);
            PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(outputFile));
            PdfContentByte over = stamper.getOverContent(page);
            int color = this.$colorArgb;
            // Splits the ARGB int into red, green and blue bytes: 0xFFFF8000 gives 255, 128 and 0,
            // and the alpha byte plays no part because the opacity is fixed below.
            BaseColor baseColor = new BaseColor((color >> 16) & 255, (color >> 8) & 255, color & 255);
            // saveState and restoreState bracket the drawing, so the 35% opacity and the fill
            // colour do not affect anything drawn later on the over content.
            over.saveState();
            // The editor's only annotation is "highlight": a translucent box of the colour.
            PdfGState state = new PdfGState();
            state.setFillOpacity(0.35f);
            over.setGState(state);
            over.setColorFill(baseColor);
            // No conversion is applied, so x and y must already be page coordinates in PDF user
            // space, marking the box's lower-left corner.
            over.rectangle(this.$x, this.$y, this.$width, this.$height);
            over.fill();
            over.restoreState();
            // Closing the stamper writes the output while the reader is still open; the reader and
            // the source stream are closed only after that.
            stamper.close();
            reader.close();
            stream.close();
            FileUtils.saveOutputFile(this.$context, this.$uri, outputFile, this.$overwriteFile);
            // The message shows the bare file name when overwriting and a fixed folder prefix
            // before it otherwise.
            String savedLocation = this.$overwriteFile ? outputFile.getName() : "Descargas/OptiSuitePDF/" + outputFile.getName();
            return new SuccessResult(FileUtils.getFileUri(this.$context, outputFile), "Anotación añadida en página " + page + "\nGuardado: " + savedLocation);
        } catch (Exception e) {
            return new ErrorResult("Error al anotar: " + e.getMessage());
        }
    }
}
