package app.pdf;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Wraps a comparator with an x tiebreaker, so that text blocks it considers
 * equal are ordered left to right.
 */
public final class TiebreakComparator implements Comparator {
    public final Comparator delegate;

    /**
     * The x tiebreak casts both arguments to PdfTextBlock, so the delegate must compare text
     * blocks.
     */
    public TiebreakComparator(KeyComparator comparator) {
        this.delegate = comparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int compare = this.delegate.compare(obj, obj2);
        // The x value decides only when the delegate returns 0.
        return compare == 0 ? ComparisonsKt.compareValues(Float.valueOf(((PdfTextBlock) obj).x), Float.valueOf(((PdfTextBlock) obj2).x)) : compare;
    }
}
