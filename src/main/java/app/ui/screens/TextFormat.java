/*
 * Immutable description of how a block of text is styled: bold and italic flags, a font size and a
 * packed ARGB colour. A changed style is never made by mutating an instance. Instead copy$default
 * builds a new instance, and for each field it takes either the supplied value or the source's own
 * value.
 */
package app.ui.screens;

import androidx.core.view.ViewCompat;

/**
 * Formato de un bloque de texto
 */
public final class TextFormat {
    public final boolean bold;
    public final boolean italic;
    public final float fontSize;
    public final int colorArgb;

    public TextFormat() {
        // Defaults to neither bold nor italic, size 0, and ViewCompat.MEASURED_STATE_MASK as the
        // colour, which read as ARGB is 0xFF000000, opaque black.
        this(false, false, 0.0f, ViewCompat.MEASURED_STATE_MASK);
    }

    public TextFormat(boolean bold, boolean italic, float fontSize, int colorArgb) {
        this.bold = bold;
        this.italic = italic;
        this.fontSize = fontSize;
        this.colorArgb = colorArgb;
    }

    // Each set bit of mask takes that value from format instead of the argument
    public static TextFormat copy$default(TextFormat format, boolean bold, boolean italic, float fontSize, int colorArgb, int mask) {
        // For example, mask 5 (bits 1 and 4) keeps the source's bold and fontSize and takes italic
        // and colorArgb from the arguments.
        if ((mask & 1) != 0) {
            bold = format.bold;
        }
        if ((mask & 2) != 0) {
            italic = format.italic;
        }
        if ((mask & 4) != 0) {
            fontSize = format.fontSize;
        }
        if ((mask & 8) != 0) {
            colorArgb = format.colorArgb;
        }
        return new TextFormat(bold, italic, fontSize, colorArgb);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextFormat)) {
            return false;
        }
        TextFormat other = (TextFormat) obj;
        // Sizes go through Float.compare, so NaN equals NaN and 0.0f differs from -0.0f. This
        // matches Float.hashCode and keeps equal objects with equal hashes.
        return this.bold == other.bold && this.italic == other.italic && Float.compare(this.fontSize, other.fontSize) == 0 && this.colorArgb == other.colorArgb;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with the 31 multiplier in the order bold, italic, fontSize, colorArgb.
        // Changing that order changes every hash value.
        int boldHash = Boolean.hashCode(this.bold) * 31;
        int italicHash = (boldHash + Boolean.hashCode(this.italic)) * 31;
        int sizeHash = (italicHash + Float.hashCode(this.fontSize)) * 31;
        return Integer.hashCode(this.colorArgb) + sizeHash;
    }

    @Override
    public final String toString() {
        StringBuilder mutableStringBuilder = new StringBuilder("TextFormat(bold=");
        mutableStringBuilder.append(this.bold);
        mutableStringBuilder.append(", italic=");
        mutableStringBuilder.append(this.italic);
        mutableStringBuilder.append(", fontSize=");
        mutableStringBuilder.append(this.fontSize);
        mutableStringBuilder.append(", colorArgb=");
        mutableStringBuilder.append(this.colorArgb);
        mutableStringBuilder.append(")");
        return mutableStringBuilder.toString();
    }
}
