package app.pdf;

import kotlin.jvm.internal.Intrinsics;

/**
 * Un cambio sobre un {@link PdfTextBlock} en el editor WYSIWYG.
 */
public final class WysiwygEdit {
    public final PdfTextBlock block;
    public final String newText;
    public final int colorArgb;
    public final boolean bold;
    public final boolean italic;
    /**
     * This is the font size of the edit and is independent of block.fontSize.
     */
    public final float fontSize;

    /**
     * @param block     El bloque de texto original.
     * @param newText   El texto nuevo.
     * @param colorArgb Color en ARGB.
     * @param bold      Si el texto va en negrita.
     * @param italic    Si el texto va en cursiva.
     * @param fontSize  Tamaño de fuente.
     */
    public WysiwygEdit(PdfTextBlock block, String newText, int colorArgb, boolean bold, boolean italic,
            float fontSize) {
        this.block = block;
        this.newText = newText;
        this.colorArgb = colorArgb;
        this.bold = bold;
        this.italic = italic;
        this.fontSize = fontSize;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WysiwygEdit)) {
            return false;
        }
        WysiwygEdit edit = (WysiwygEdit) other;
        // The whole original block takes part in equality. The same new text applied to two
        // different blocks gives two distinct edits.
        if (!Intrinsics.areEqual(this.block, edit.block)) {
            return false;
        }
        if (!Intrinsics.areEqual(newText, edit.newText)) {
            return false;
        }
        if (colorArgb != edit.colorArgb) {
            return false;
        }
        if (bold != edit.bold) {
            return false;
        }
        if (italic != edit.italic) {
            return false;
        }
        return Float.compare(fontSize, edit.fontSize) == 0;
    }

    @Override
    public final int hashCode() {
        // Hashes the fields in the same order equals compares them, with multiplier 31.
        int hash = block.hashCode() * 31;
        int withText = (hash + this.newText.hashCode()) * 31;
        int withColor = (withText + Integer.hashCode(this.colorArgb)) * 31;
        int withBold = (withColor + Boolean.hashCode(bold)) * 31;
        int withItalic = (withBold + Boolean.hashCode(italic)) * 31;
        return Float.hashCode(fontSize) + withItalic;
    }

    @Override
    public final String toString() {
        return "WysiwygEdit(block=" + block + ", newText=" + newText + ", colorArgb=" + colorArgb + ", bold=" + bold
                + ", italic=" + italic + ", fontSize=" + fontSize + ")";
    }
}
