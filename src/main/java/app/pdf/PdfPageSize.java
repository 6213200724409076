/*
 * Holds one page's width and height in points as an immutable value with value equality;
 * readPageInfo returns it.
 */
package app.pdf;

/**
 * Tamaño de una página del PDF, en puntos.
 */
public final class PdfPageSize {
    /**
     * Public and final, with no check on sign or NaN.
     */
    public final float widthPt;
    public final float heightPt;

    public PdfPageSize(float widthPt, float heightPt) {
        this.widthPt = widthPt;
        this.heightPt = heightPt;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PdfPageSize)) {
            return false;
        }
        PdfPageSize size = (PdfPageSize) other;
        // Float.compare keeps equals consistent with Float.hashCode, including for NaN and
        // negative zero.
        if (Float.compare(this.widthPt, size.widthPt) != 0) {
            return false;
        }
        return Float.compare(heightPt, size.heightPt) == 0;
    }

    @Override
    public final int hashCode() {
        // For example, the result is 31 times the width's hash plus the height's hash.
        int hash = Float.hashCode(widthPt) * 31;
        // Float.hashCode is the float's raw bits, so equal widths give equal hashes, and the int
        // arithmetic wraps on overflow.
        return Float.hashCode(heightPt) + hash;
    }

    @Override
    public final String toString() {
        return "PdfPageSize(widthPt=" + widthPt + ", heightPt=" + heightPt + ")";
    }
}
