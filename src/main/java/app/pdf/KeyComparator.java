package app.pdf;

import app.form.FormField;
import app.form.DocumentItem;
import app.order.OrderedItem;
import app.support.DocumentViewer;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

/**
 * One class for several orderings, chosen by kind. Every kind casts both arguments to the type it
 * expects.
 */
public final class KeyComparator implements Comparator {
    public final int kind;

    public KeyComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 0:
                // Arguments are swapped, so a higher y sorts first. In PDF space that orders
                // blocks from top to bottom.
                return DocumentViewer.compareValues(Float.valueOf(((PdfTextBlock) b).y), Float.valueOf(((PdfTextBlock) a).y));
            case 1:
                return DocumentViewer.compareValues(((FormField) a).position, ((FormField) b).position);
            case 2:
                // Arguments are swapped, so items are ordered by descending priority.
                return DocumentViewer.compareValues(((DocumentItem) b).priority, ((DocumentItem) a).priority);
            case 3:
                // Compares characters from index 4 onward, then by length.
                String str = (String) a;
                String str2 = (String) b;
                int length = Math.min(str.length(), str2.length());
                // Characters 0 to 3 are ignored. Strings shorter than five characters are ordered
                // by length alone.
                for (int i = 4; i < length; i++) {
                    char c = str.charAt(i);
                    char c2 = str2.charAt(i);
                    if (c != c2) {
                        return Intrinsics.compare(c, c2) >= 0 ? 1 : -1;
                    }
                }
                int length2 = str.length();
                int length3 = str2.length();
                if (length2 == length3) {
                    return 0;
                }
                // When one string is a prefix of the other from index 4 on, the shorter one sorts
                // first.
                return length2 >= length3 ? 1 : -1;
            default:
                // Any kind other than 0 to 3 orders by position, ascending.
                return DocumentViewer.compareValues(((OrderedItem) a).position, ((OrderedItem) b).position);
        }
    }
}
