/*
 * Collects the text fragments reported by a PDF content parser and merges neighbouring fragments
 * into larger blocks. The parser calls renderText once per fragment, which turns its baseline,
 * ascent and descent lines into a PdfTextBlock appended to blocks, while image and block-boundary
 * events are ignored. After parsing, mergeBlocks sorts the collected blocks top to bottom and then
 * left to right, and joins consecutive fragments on one line. mergeBlocks does not clear blocks,
 * so later calls see everything collected so far.
 */
package app.pdf;

import kotlin.ranges.RangesKt;

import com.itextpdf.text.pdf.parser.ImageRenderInfo;
import com.itextpdf.text.pdf.parser.LineSegment;
import com.itextpdf.text.pdf.parser.RenderListener;
import com.itextpdf.text.pdf.parser.TextRenderInfo;
import com.itextpdf.text.pdf.parser.Vector;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementación de RenderListener que recolecta cada fragmento de texto con
 * sus coordenadas PDF y luego los agrupa en bloques.
 */
public final class TextBlockExtractor implements RenderListener {
    /**
     * Filled only by renderText and read by mergeBlocks.
     */
    public final ArrayList blocks = new ArrayList<>();

    /**
     * Devuelve los bloques de texto fusionados, ordenados de arriba a abajo y
     * de izquierda a derecha.
     */
    public final List mergeBlocks() {
        ArrayList blocks = this.blocks;
        if (blocks.isEmpty()) {
            return EmptyList.INSTANCE;
        }
        KeyComparator byY = new KeyComparator(0);
        // Ties in y are broken by ascending x; sortedWith returns a new list, so blocks keeps its
        // insertion order.
        List sorted = CollectionsKt.sortedWith(blocks, new TiebreakComparator(byY));
        ArrayList merged = new ArrayList<>();
        PdfTextBlock current = (PdfTextBlock) sorted.get(0);
        int size = sorted.size();
        for (int i = 1; i < size; i++) {
            PdfTextBlock next = (PdfTextBlock) sorted.get(i);
            float dy = Math.abs(next.y - current.y);
            float height = current.height;
            // Blocks count as one line when their y values differ by less than 60% of the current
            // height, e.g. below 6 for height 10.
            boolean sameLine = dy < 0.6F * height;
            float width = current.width;
            float left = current.x;
            float right = width + left;
            float fontSize = current.fontSize;
            float nextX = next.x;
            // Joins blocks on the same line whose gap is at most 2.5 font sizes.
            if (sameLine && nextX <= 2.5F * fontSize + right) {
                // The merged block keeps current's left and y, and its width runs to the farther
                // right edge: current x 100 and width 50 with next x 160 and width 30 give width
                // 90.
                float mergedRight = Math.max(right, nextX + next.width);
                // The texts are joined with no separator.
                String text = current.text + next.text;
                float mergedHeight = Math.max(height, next.height);
                float mergedFontSize = Math.max(fontSize, next.fontSize);
                next = new PdfTextBlock(text, current.x, current.y, mergedRight - left, mergedHeight, mergedFontSize);
            } else {
                merged.add(current);
            }
            // After a merge, the merged block stays current, so a run of fragments grows into one
            // block.
            current = next;
        }
        // The last open block is added after the loop, so a single collected block is returned
        // unchanged.
        merged.add(current);
        return merged;
    }

    @Override
    public final void beginTextBlock() {}

    @Override
    public final void endTextBlock() {}

    @Override
    public final void renderImage(ImageRenderInfo ri) {
    }

    @Override
    public final void renderText(TextRenderInfo ri) {
        String text = ri.getText();
        // Null or whitespace-only fragments never become blocks.
        if (text == null) {
            return;
        }
        if (StringsKt.isBlank(text)) {
            return;
        }
        LineSegment baseline = ri.getBaseline();
        if (baseline == null) {
            return;
        }
        // Index 1 is the y coordinate and index 0 the x; bottom starts on the baseline and drops
        // to the descent line when there is one.
        float bottom = baseline.getStartPoint().get(1);
        float startX = baseline.getStartPoint().get(0);
        float endX = baseline.getEndPoint().get(0);
        LineSegment ascentLine = ri.getAscentLine();
        Vector startPoint;
        float top;
        if (ascentLine != null && (startPoint = ascentLine.getStartPoint()) != null) {
            top = startPoint.get(1);
        } else {
            // Without an ascent line, the top is taken as 8 units above the baseline.
            top = 8.0F + bottom;
        }
        LineSegment descentLine = ri.getDescentLine();
        if (descentLine != null) {
            Vector descentStart = descentLine.getStartPoint();
            if (descentStart != null) {
                bottom = descentStart.get(1);
            }
        }
        // The height is at least 6 and is also stored as the font size.
        float height = RangesKt.coerceAtLeast(top - bottom, 6.0F);
        // A baseline longer than 1 unit gives the width directly; otherwise the width is estimated
        // at 0.55 times the height per character, e.g. 4 characters at height 10 give 22, with a
        // minimum of 10.
        float width = endX > 1.0F + startX ? endX - startX : RangesKt.coerceAtLeast(text.length() * height * 0.55F, 10.0F);
        blocks.add(new PdfTextBlock(text, startX, bottom, RangesKt.coerceAtLeast(width, 10.0F), height, height));
    }
}
