/*
 * Immutable value holding one piece of free text with its position, font size and integer color;
 * equals, hashCode and toString are all computed from these five fields.
 */
package app.pdf;

import kotlin.jvm.internal.Intrinsics;

public final class FreeText {
    public final String text;
    public final float x;
    public final float y;
    public final float fontSize;
    public final int colorInt;

    /**
     * The color comes first here, unlike the field order, so callers must pass color, text, x, y
     * and then size.
     */
    public FreeText(int colorInt, String text, float x, float y, float fontSize) {
        this.text = text;
        this.x = x;
        this.y = y;
        this.fontSize = fontSize;
        this.colorInt = colorInt;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FreeText)) {
            return false;
        }
        FreeText freeText = (FreeText) other;
        if (!Intrinsics.areEqual(this.text, freeText.text)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which
        // matches Float.hashCode, so equal objects hash alike.
        if (Float.compare(x, freeText.x) != 0) {
            return false;
        }
        if (Float.compare(y, freeText.y) != 0) {
            return false;
        }
        if (Float.compare(fontSize, freeText.fontSize) != 0) {
            return false;
        }
        return colorInt == freeText.colorInt;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31; colorInt is added last without
        // a further multiply.
        int hash = text.hashCode() * 31;
        int withX = (hash + Float.hashCode(this.x)) * 31;
        int withY = (withX + Float.hashCode(y)) * 31;
        int withFontSize = (withY + Float.hashCode(fontSize)) * 31;
        return Integer.hashCode(colorInt) + withFontSize;
    }

    @Override
    public final String toString() {
        return new StringBuilder("FreeText(text=").append(text).append(", x=").append(x)
                .append(", y=").append(y).append(", fontSize=").append(fontSize).append(", colorInt=").append(colorInt).append(")").toString();
    }
}
