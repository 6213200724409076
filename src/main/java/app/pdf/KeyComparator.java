/*
 * Comparator whose ordering is fixed by the kind given at construction: 0 sorts text blocks by y
 * descending, 1 sorts form fields by name, 2 sorts items newest first, 3 sorts strings from index
 * 4 onward, and any other kind uses natural order. Casts happen inside compare, so objects of the
 * wrong type for the kind throw ClassCastException.
 */
package app.pdf;

import app.model.FormField;
import app.model.DocumentItem;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class KeyComparator implements Comparator {
    public final int kind;

    public KeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 0:
                // b and a are swapped, so a larger y sorts first; PDF y grows upward, so blocks
                // come out top to bottom.
                return ComparisonsKt.compareValues(Float.valueOf(((PdfTextBlock) b).y), Float.valueOf(((PdfTextBlock) a).y));
            case 1:
                // Form fields by name.
                return ComparisonsKt.compareValues(((FormField) a).getName(), ((FormField) b).getName());
            case 2:
                // Arguments are swapped, so items are ordered newest first.
                return ComparisonsKt.compareValues(((DocumentItem) b).getAddedAt(), ((DocumentItem) a).getAddedAt());
            case 3:
                // Compares characters from index 4 onward, then by length.
                String first = (String) a;
                String second = (String) b;
                int commonLength = Math.min(first.length(), second.length());
                // Characters before index 4 are ignored, so "abcdX" and "zzzzX" compare equal, and
                // strings of four characters or fewer are ordered only by length.
                for (int i = 4; i < commonLength; i++) {
                    char c = first.charAt(i);
                    char c2 = second.charAt(i);
                    if (c != c2) {
                        // Only the sign matters, so the result is -1 or 1 rather than the
                        // character difference.
                        return Intrinsics.compare(c, c2) >= 0 ? 1 : -1;
                    }
                }
                int firstLength = first.length();
                int secondLength = second.length();
                if (firstLength == secondLength) {
                    return 0;
                }
                // When the compared characters match, the shorter string sorts first, e.g. "abcdX"
                // before "abcdXY".
                return firstLength >= secondLength ? 1 : -1;
            default:
                // Any kind other than 0 to 3 uses the natural order, ascending.
                return ComparisonsKt.compareValues((Comparable) a, (Comparable) b);
        }
    }
}
