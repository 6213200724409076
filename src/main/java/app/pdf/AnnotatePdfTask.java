/*
 * Stamps a text block over every page of a PDF read from a content Uri and writes the result to a
 * new file in the app's files directory. It answers with a SuccessResult holding a FileProvider
 * Uri, or with an ErrorResult holding a message. The class has the suspend-lambda shape: create
 * copies every captured argument into a fresh instance bound to the given continuation, invoke
 * calls create and then invokeSuspend, and invokeSuspend does all the blocking work in one pass.
 * The lines, font, colour, graphics state and transform matrix are built once before the page
 * loop, and only the page centre is recomputed for each page.
 */
package app.pdf;

import android.content.Context;
import android.net.Uri;

import app.result.ErrorResult;
import app.result.OperationResult;
import app.result.SuccessResult;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfGState;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Stamps every page (PdfViewModel2.annotatePdf): the user name and today's date in dateFormat, and
 * the note below them when it is not blank, centred on the page in the colour, opacity and size
 * given. The stamp turns rotationZ degrees in the page's plane; rotationX and rotationY tilt it
 * (its height and width shrink by their cosines) and perspectiveX slants it. fillTextArea fills the
 * letters; otherwise only their outlines are drawn. The result is written to outputName.
 */
public final class AnnotatePdfTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super OperationResult>, Object> {
    public final float $textOpacity;
    public final float $textSize;
    public final float $rotationX;
    public final float $rotationY;
    public final float $perspectiveX;
    public final int $textColor;
    public final int $rotationZ;
    public final Context $context;
    public final Uri $uri;
    public final String $outputName;
    public final String $note;
    public final String $username;
    public final String $dateFormat;
    public final boolean $fillTextArea;

    /**
     * The 2 passed to SuspendLambda is the arity of invoke, and the continuation comes before
     * fillTextArea, which is last.
     */
    public AnnotatePdfTask(float textOpacity, float textSize, float rotationX, float rotationY, float perspectiveX, int textColor, int rotationZ, Context context, Uri uri, String outputName, String note, String username, String dateFormat, Continuation continuation, boolean fillTextArea) {
        super(2, continuation);
        this.$textOpacity = textOpacity;
        this.$textSize = textSize;
        this.$rotationX = rotationX;
        this.$rotationY = rotationY;
        this.$perspectiveX = perspectiveX;
        this.$textColor = textColor;
        this.$rotationZ = rotationZ;
        this.$context = context;
        this.$uri = uri;
        this.$outputName = outputName;
        this.$note = note;
        this.$username = username;
        this.$dateFormat = dateFormat;
        this.$fillTextArea = fillTextArea;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AnnotatePdfTask(this.$textOpacity, this.$textSize, this.$rotationX, this.$rotationY, this.$perspectiveX, this.$textColor, this.$rotationZ, this.$context, this.$uri, this.$outputName, this.$note, this.$username, this.$dateFormat, continuation, this.$fillTextArea);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super OperationResult> continuation) {
        return ((AnnotatePdfTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // try-with-resources closes the stream on every return, the null case included, and an
        // exception from opening the Uri reaches the catch below.
        try (InputStream stream = this.$context.getContentResolver().openInputStream(this.$uri)) {
            if (stream == null) {
                return new ErrorResult("No se pudo abrir el PDF");
            }
            // SimpleDateFormat uses the default locale, and a malformed dateFormat throws
            // IllegalArgumentException, which ends as an ErrorResult.
            String stamp = FileUtils.normalizeUnicodePunctuation(this.$username + "  " + new SimpleDateFormat(this.$dateFormat).format(new Date()));
            // Trimming comes first, so a note made only of zero-width spaces passes trim, is
            // emptied by the normalization and still counts as empty below.
            String note = FileUtils.normalizeUnicodePunctuation(this.$note.trim());
            String[] lines = note.isEmpty() ? new String[]{stamp} : new String[]{stamp, note};
            File outputFile = FileUtils.createOutputFile(this.$context, this.$outputName);
            PdfReader reader = new PdfReader(stream);
            PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(outputFile));
            // Standard Helvetica with Cp1252 encoding, not embedded; that encoding is why both
            // lines go through normalizeUnicodePunctuation.
            BaseFont font = BaseFont.createFont("Helvetica", "Cp1252", false);
            int color = this.$textColor;
            // The colour int is read as ARGB with its alpha byte dropped, since opacity comes from
            // textOpacity; 0xFF336699 gives red 51, green 102 and blue 153.
            BaseColor baseColor = new BaseColor((color >> 16) & 255, (color >> 8) & 255, color & 255);
            PdfGState state = new PdfGState();
            state.setFillOpacity(this.$textOpacity);
            state.setStrokeOpacity(this.$textOpacity);
            // The stamp's transform: rotation · tilt (cosines) · slant.
            double angle = Math.toRadians(this.$rotationZ);
            double sx = Math.cos(Math.toRadians(this.$rotationY));
            double sy = Math.cos(Math.toRadians(this.$rotationX));
            // (a, b) and (c, d) are where the text's x and y axes go. rotationZ 90 alone gives a
            // 0, b 1, c -1, d 0, a quarter turn anticlockwise. rotationY 60 with perspectiveX 0.2
            // gives a 0.5, b 0, c 0.1, d 1: the text is half as wide and leans right by 0.1 for
            // each unit up.
            float a = (float) (Math.cos(angle) * sx);
            float b = (float) (Math.sin(angle) * sx);
            float c = (float) (Math.cos(angle) * sx * this.$perspectiveX - Math.sin(angle) * sy);
            float d = (float) (Math.sin(angle) * sx * this.$perspectiveX + Math.cos(angle) * sy);
            for (int page = 1; page <= reader.getNumberOfPages(); page++) {
                // The size follows the page's rotation, and its box may not start at 0, hence the
                // midpoints; an A4 box of 0, 0, 595, 842 gives a centre of 297.5, 421.
                Rectangle size = reader.getPageSizeWithRotation(page);
                float cx = (size.getLeft() + size.getRight()) / 2f;
                float cy = (size.getBottom() + size.getTop()) / 2f;
                PdfContentByte over = stamper.getOverContent(page);
                over.saveState();
                over.setGState(state);
                over.setColorFill(baseColor);
                over.setColorStroke(baseColor);
                over.beginText();
                over.setFontAndSize(font, this.$textSize);
                over.setTextRenderingMode(this.$fillTextArea ? PdfContentByte.TEXT_RENDER_MODE_FILL : PdfContentByte.TEXT_RENDER_MODE_STROKE);
                for (int i = 0; i < lines.length; i++) {
                    String line = lines[i];
                    // Each line is centred on the page's centre, the block of lines too.
                    float lx = -font.getWidthPoint(line, this.$textSize) / 2f;
                    // Lines sit textSize apart, with the baselines shifted down by 0.8 of
                    // textSize; at size 20 one line gets ly -6, and two lines get 4 and -36.
                    float ly = this.$textSize * (lines.length / 2f - i - 0.8f);
                    // The origin is the page centre plus the matrix applied to (lx, ly), so every
                    // line turns and slants about the page centre rather than about its own start.
                    over.setTextMatrix(a, b, c, d, cx + a * lx + c * ly, cy + b * lx + d * ly);
                    over.showText(line);
                }
                over.endText();
                over.restoreState();
            }
            // Closing the stamper writes the finished PDF, and this happens before the reader it
            // draws from is closed.
            stamper.close();
            reader.close();
            return new SuccessResult(FileUtils.getFileUri(this.$context, outputFile), "PDF anotado: " + outputFile.getName());
        } catch (Exception e) {
            return new ErrorResult("Error al anotar: " + e.getMessage());
        }
    }
}
