/*
 * Immutable value pairing a page number with a rectangle given by x, y, w and h and a text label.
 * equals, hashCode and toString use all six fields.
 */
package app.pdf;

import kotlin.jvm.internal.Intrinsics;

public final class RedactArea {
    public final int pageNum;
    public final float x;
    public final float y;
    public final float w;
    public final float h;
    public final String label;

    /**
     * pageNum is the last constructor argument but comes first in the fields, the equality check
     * and the hash, so arguments must follow this order.
     */
    public RedactArea(float x, float y, float w, float h, String label, int pageNum) {
        this.pageNum = pageNum;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.label = label;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RedactArea)) {
            return false;
        }
        RedactArea area = (RedactArea) other;
        // The int page check runs first, so areas on different pages are rejected before any float
        // comparison.
        if (this.pageNum != area.pageNum) {
            return false;
        }
        // Float.compare matches Float.hashCode, treating NaN as equal to itself and 0.0f as
        // different from -0.0f.
        if (Float.compare(x, area.x) != 0) {
            return false;
        }
        if (Float.compare(y, area.y) != 0) {
            return false;
        }
        if (Float.compare(w, area.w) != 0) {
            return false;
        }
        if (Float.compare(h, area.h) != 0) {
            return false;
        }
        // Intrinsics.areEqual compares the labels null-safely.
        if (!Intrinsics.areEqual(label, area.label)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the page number, then multiplies by 31 and adds each float; the label's hash
        // is added last.
        int hash = Integer.hashCode(pageNum) * 31;
        int withX = (hash + Float.hashCode(this.x)) * 31;
        int withY = (withX + Float.hashCode(y)) * 31;
        int withW = (withY + Float.hashCode(w)) * 31;
        int withH = (withW + Float.hashCode(h)) * 31;
        return label.hashCode() + withH;
    }

    @Override
    public final String toString() {
        return "RedactArea(pageNum=" + pageNum + ", x=" + x + ", y=" + y + ", w=" + w + ", h=" + h + ", label=" + label
                + ")";
    }
}
