/*
 * Immutable value for one run of text on a PDF page: its string, its position, its box size and
 * its font size. TextBlockExtractor creates these from render events and merges neighbouring ones,
 * and KeyComparator with kind 0 sorts them by y. equals, hashCode and toString all use the six
 * fields.
 */
package app.pdf;

import kotlin.jvm.internal.Intrinsics;

public final class PdfTextBlock {
    public final String text;
    public final float x;
    public final float y;
    public final float width;
    public final float height;
    public final float fontSize;

    public PdfTextBlock(String text, float x, float y, float width, float height, float fontSize) {
        this.text = text;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.fontSize = fontSize;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PdfTextBlock)) {
            return false;
        }
        PdfTextBlock block = (PdfTextBlock) other;
        if (!Intrinsics.areEqual(this.text, block.text)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and separates 0.0f from -0.0f, matching
        // Float.hashCode below.
        if (Float.compare(x, block.x) != 0) {
            return false;
        }
        if (Float.compare(y, block.y) != 0) {
            return false;
        }
        if (Float.compare(width, block.width) != 0) {
            return false;
        }
        if (Float.compare(height, block.height) != 0) {
            return false;
        }
        return Float.compare(fontSize, block.fontSize) == 0;
    }

    @Override
    public final int hashCode() {
        // Computes ((((h(text)*31+h(x))*31+h(y))*31+h(width))*31+h(height))*31+h(fontSize), so
        // swapping the width and height values usually changes the hash.
        int hash = text.hashCode() * 31;
        int withX = (hash + Float.hashCode(this.x)) * 31;
        int withY = (withX + Float.hashCode(y)) * 31;
        int withWidth = (withY + Float.hashCode(width)) * 31;
        int withHeight = (withWidth + Float.hashCode(height)) * 31;
        return Float.hashCode(fontSize) + withHeight;
    }

    @Override
    public final String toString() {
        return "PdfTextBlock(text=" + text + ", x=" + x + ", y=" + y + ", width=" + width + ", height=" + height
                + ", fontSize=" + fontSize + ")";
    }
}
