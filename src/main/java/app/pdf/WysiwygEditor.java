/*
 * Saves text edits made to blocks of one PDF page by covering each changed block and drawing the
 * new text over it in a stamped copy. invoke builds a fresh instance through create and runs
 * invokeSuspend synchronously. Edits identical to their blocks are dropped first, then the source
 * is read and an output file is prepared with FileUtils.createOutputFile. Every remaining edit is
 * drawn on the over-content of pageIndex. The finished file is passed to FileUtils.saveOutputFile
 * with the overwrite flag. An empty set of changes or any exception becomes an error result.
 */
package app.pdf;

import android.content.Context;
import android.net.Uri;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import app.result.ErrorResult;
import app.result.SuccessResult;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import android.graphics.Color;
import com.itextpdf.text.Element;

// ═══════════════════════════════════════════════════════════════════════
// WysiwygEditor — guardado WYSIWYG: patch de texto por bloque sobre una
// copia nueva del documento (PdfStamper con contentByte sobre el original)
// + saveOutputFile según el flag overwriteFile.
//
// ESTRATEGIA DE PARCHE POR SUSTITUCIÓN: se "parchea" el área de cada
// bloque editado con un rectángulo blanco sobre la geometría del bloque
// y se escribe el texto encima con una fuente estándar Type1 (Helvetica +
// variantes -Bold/-Oblique, sin embeber, encoding Cp1252).
//
// LIMITACIONES CONOCIDAS:
//   - El texto ORIGINAL debajo del parche blanco NO se borra (sigue siendo
//     buscable/seleccionable).
//   - El rectángulo blanco tapa cualquier fondo no blanco que haya debajo.
// ═══════════════════════════════════════════════════════════════════════

public final class WysiwygEditor extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 1-based page whose over-content receives every edit in the list.
     */
    public final int pageIndex;
    public final Context context;
    public final Uri fileUri;
    /**
     * Output name used only when the URI has no last path segment.
     */
    public final String fallbackName;
    public final boolean overwriteFile;
    public final String customName;
    public final List<WysiwygEdit> edits;

    public WysiwygEditor(final int pageIndex, final Context context, final Uri fileUri, final String fallbackName, final String customName, final List<WysiwygEdit> edits, Continuation completion, final boolean overwriteFile) {
        super(2, completion);
        this.edits = edits;
        this.context = context;
        this.fileUri = fileUri;
        this.fallbackName = fallbackName;
        this.overwriteFile = overwriteFile;
        this.customName = customName;
        this.pageIndex = pageIndex;
    }

    @Override
    public final Continuation create(Object o, Continuation completion) {
        return new WysiwygEditor(this.pageIndex, this.context, this.fileUri, this.fallbackName, this.customName, this.edits, completion, this.overwriteFile);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((WysiwygEditor)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final int pageIndex = this.pageIndex;
        final boolean overwriteFile = this.overwriteFile;
        final Uri fileUri = this.fileUri;
        final Context context = this.context;
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        // Solo se guardan los bloques con texto o estilo distinto del original
        final List<WysiwygEdit> changedEdits = new ArrayList<>();
        final Iterator<WysiwygEdit> iterator = edits.iterator();
        while (iterator.hasNext()) {
            final WysiwygEdit edit = iterator.next();
            // An edit counts as unchanged only when the trimmed texts match and it keeps the
            // defaults: colour Color.BLACK (opaque black), no bold, no italic and no
            // size override. Changes that only add or remove surrounding whitespace are therefore
            // dropped.
            final boolean unchanged = Intrinsics.areEqual(StringsKt.trim(edit.newText).toString(), StringsKt.trim(edit.block.text).toString()) && edit.colorArgb == Color.BLACK && !edit.bold && !edit.italic && !(edit.fontSize > 0.0f);
            if (!unchanged) {
                changedEdits.add(edit);
            }
        }
        // Returns before opening the file, so nothing is written when there is nothing to save.
        if (changedEdits.isEmpty()) {
            return new ErrorResult("No hay cambios que guardar");
        }
        InputStream openInputStream = null;
        PdfReader reader = null;
        FileOutputStream fileOutputStream = null;
        try {
            openInputStream = context.getContentResolver().openInputStream(fileUri);
            if (openInputStream == null) {
                return new ErrorResult("No se pudo abrir el PDF");
            }
            reader = new PdfReader(openInputStream);
            final String lastPathSegment = fileUri.getLastPathSegment();
            String outputName;
            if (lastPathSegment != null) {
                // Keeps the part after the last '/' and adds a ".pdf" suffix unless one is already
                // there, ignoring case. "docs/Report.PDF" gives "Report.PDF", and "docs/notes"
                // gives "notes.pdf".
                String name = StringsKt.substringAfterLast(lastPathSegment, '/', lastPathSegment);
                if (!StringsKt.endsWith(name, ".pdf", true)) {
                    name += ".pdf";
                }
                if (name == null) {
                    name = fallbackName;
                }
                outputName = name;
            }
            else {
                outputName = fallbackName;
            }
            final File outputFile = FileUtils.createOutputFile(context, overwriteFile, customName, outputName);
            fileOutputStream = new FileOutputStream(outputFile);
            final PdfStamper stamper = new PdfStamper(reader, fileOutputStream);
            // The over-content is drawn above the existing page content, which is why the white
            // rectangles hide the original text visually.
            final PdfContentByte over = stamper.getOverContent(pageIndex);
            for (final WysiwygEdit edit : changedEdits) {
                final PdfTextBlock block = edit.block;
                String text = FileUtils.normalizeUnicodePunctuation(edit.newText);
                // An explicit size overrides the block's size, and the result is clamped to 6–96
                // pt. A 4.5 pt block becomes 6, and a 120 pt override becomes 96.
                final float fontSize = RangesKt.coerceIn((edit.fontSize > 0.0f) ? edit.fontSize : block.fontSize, 6.0f, 96.0f);
                final boolean bold = edit.bold;
                final boolean italic = edit.italic;
                String fontName;
                if (bold && italic) {
                    fontName = "Helvetica-BoldOblique";
                }
                else if (bold) {
                    fontName = "Helvetica-Bold";
                }
                else if (italic) {
                    fontName = "Helvetica-Oblique";
                }
                else {
                    fontName = "Helvetica";
                }
                // The font name and the Font style below are both derived from the same bold and
                // italic flags.
                final BaseFont font = BaseFont.createFont(fontName, "Cp1252", false);
                // Extra cover below the block, set to 16% of its height. A block 12 pt tall gets
                // 1.92 pt.
                final float padding = block.height * 0.16f;
                final int colorArgb = edit.colorArgb;
                // Only the RGB bytes of the ARGB value are used, so the alpha byte has no effect
                // on the text. 0xFF336699 gives r = 51, g = 102, b = 153.
                final int r = colorArgb >> 16 & 0xFF;
                final int g = colorArgb >> 8 & 0xFF;
                final int b = colorArgb & 0xFF;
                final int style = bold ? (italic ? Font.BOLDITALIC : Font.BOLD) : (italic ? Font.ITALIC : Font.NORMAL);
                if (StringsKt.isBlank(text)) {
                    // Texto vacío: solo se tapa el bloque original
                    over.saveState();
                    over.setColorFill(BaseColor.WHITE);
                    // Covers the block from padding below its bottom to half a point above its
                    // top, starting half a point left of it.
                    over.rectangle(block.x - 0.5f, block.y - padding, block.width + 0.5f, block.height + padding + 0.5f);
                    over.fill();
                    over.restoreState();
                }
                else {
                    final Font renderFont = new Font(font, fontSize, style, new BaseColor(r, g, b));
                    // The top edge of the block. The columns below start here and text flows
                    // downward.
                    final float baseline = block.y + block.height;
                    final float textWidth = font.getWidthPoint(text, fontSize);
                    final float pageRight = reader.getPageSize(pageIndex).getRight();
                    // Room from the block's left edge to 3 pt before the page's right edge, but
                    // never less than the block's own width.
                    final float limitX = RangesKt.coerceAtLeast(pageRight - block.x - 3.0f, block.width);
                    // Widens the box to fit the text on one line plus 2 pt when the page allows
                    // it. With page right 595, block x 500, width 60 and text width 120, limitX =
                    // max(92, 60) = 92. finalWidth is then min(122, 92) = 92, so the paragraph
                    // wraps.
                    final float finalWidth = RangesKt.coerceAtMost(Math.max(block.width, textWidth + 2.0f), limitX);
                    // Primera pasada en modo simulación para medir la altura del texto
                    final ColumnText measureColumn = new ColumnText(over);
                    // A column 5000 pt tall leaves room for many wrapped lines during measurement.
                    measureColumn.setSimpleColumn(block.x, baseline - 5000.0f, block.x + finalWidth, baseline);
                    final Paragraph measureParagraph = new Paragraph(text, renderFont);
                    measureParagraph.setAlignment(Element.ALIGN_LEFT);
                    // Leading is 0 fixed plus 1.12 times the font size per line.
                    measureParagraph.setLeading(0.0f, 1.12f);
                    measureColumn.addElement(measureParagraph);
                    // Simulation mode lays out the text without drawing, so getYLine then gives
                    // the y where the text ended.
                    measureColumn.go(true);
                    // The height used is at least the block's height, so the patch never shrinks
                    // below the original block.
                    final float measuredHeight = RangesKt.coerceAtLeast(baseline - measureColumn.getYLine(), block.height);
                    over.saveState();
                    over.setColorFill(BaseColor.WHITE);
                    // The patch covers the measured text area plus padding and is filled before
                    // the text is drawn. Drawing order on the over-content decides what ends up on
                    // top.
                    over.rectangle(block.x - 0.5f, baseline - measuredHeight - padding, finalWidth + 0.5f, measuredHeight + padding + 0.5f);
                    over.fill();
                    over.restoreState();
                    final ColumnText drawColumn = new ColumnText(over);
                    // Uses the same width as the measurement so the wrapping matches. The padding
                    // added at the bottom gives the last line room.
                    drawColumn.setSimpleColumn(block.x, baseline - measuredHeight - padding, block.x + finalWidth, baseline);
                    final Paragraph drawParagraph = new Paragraph(text, renderFont);
                    drawParagraph.setAlignment(Element.ALIGN_LEFT);
                    drawParagraph.setLeading(0.0f, 1.12f);
                    drawColumn.addElement(drawParagraph);
                    // Draws the paragraph for real on top of the white patch.
                    drawColumn.go(false);
                }
            }
            // Closing the stamper writes the output file. The reader and input stream are closed
            // afterwards, and saveOutputFile only receives the finished file.
            stamper.close();
            reader.close();
            openInputStream.close();
            FileUtils.saveOutputFile(context, fileUri, outputFile, overwriteFile);
            // The message shows only the file name when overwriting. Otherwise it puts a fixed
            // downloads subfolder path before the name.
            final String savedLine = "Guardado: " + (overwriteFile ? outputFile.getName() : ("Descargas/OptiSuitePDF/" + outputFile.getName()));
            return new SuccessResult(FileUtils.getFileUri(context, outputFile), changedEdits.size() + " bloque(s) editado(s)\n" + savedLine);
        }
        catch (final Exception e) {
            // Cleanup on failure closes whatever was opened. closeFinally skips null references
            // and attaches close errors to e.
            if (reader != null) {
                reader.close();
            }
            CloseableKt.closeFinally(fileOutputStream, e);
            CloseableKt.closeFinally(openInputStream, e);
            return new ErrorResult("Error al guardar edici\u00f3n WYSIWYG: " + e.getMessage());
        }
    }
}
