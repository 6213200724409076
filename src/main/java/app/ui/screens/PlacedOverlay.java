package app.ui.screens;

import android.graphics.Bitmap;

import app.util.ComposeHelpers;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

/**
 * Overlay posicionado sobre el PDF (imagen o texto)
 */
public final class PlacedOverlay {
    /**
     * id defaults to a random UUID string, and copy$default keeps it, so it identifies an overlay
     * across moves and resizes. equals also compares id, so overlays with identical geometry but
     * different ids are unequal.
     */
    public final String id;
    public final ItemKind kind;
    public final float xPt;
    public final float yPt;
    public final float wPt;
    public final float hPt;
    public final Bitmap bitmap;
    public final String text;
    public final int colorInt;

    public PlacedOverlay(String id, ItemKind kind, float xPt, float yPt, float wPt, float hPt, Bitmap bitmap, String text, int colorInt) {
        // Only id and text are null-checked here. kind is checked only on the copy path, and
        // bitmap may be null.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(text, "text");
        this.id = id;
        this.kind = kind;
        this.xPt = xPt;
        this.yPt = yPt;
        this.wPt = wPt;
        this.hPt = hPt;
        this.bitmap = bitmap;
        this.text = text;
        this.colorInt = colorInt;
    }

    // Bits 0x40, 0x80 and 0x100 of mask replace bitmap, text and colorInt with their defaults
    public PlacedOverlay(ItemKind kind, float xPt, float yPt, float wPt, float hPt, Bitmap bitmap, String text, int colorInt, int mask) {
        // Every call draws a new random UUID, so two overlays built from the same arguments are
        // not equal.
        this(UUID.randomUUID().toString(), kind, xPt, yPt, wPt, hPt, (mask & 64) != 0 ? null : bitmap, (mask & 128) != 0 ? "" : text, (mask & 256) != 0 ? -2130711749 : colorInt);
    }

    // Each set bit of mask takes that value from o instead of the argument
    public static PlacedOverlay copy$default(PlacedOverlay o, float xPt, float yPt, float wPt, float hPt, String text, int mask) {
        String id = o.id;
        ItemKind kind = o.kind;
        // Bits 4, 8, 0x10, 0x20 and 0x80 take xPt, yPt, wPt, hPt and text from o. id, kind, bitmap
        // and colorInt always come from o. Example: mask 0xB0 keeps size and text and takes the
        // new xPt and yPt, which is a move.
        if ((mask & 4) != 0) {
            xPt = o.xPt;
        }
        if ((mask & 8) != 0) {
            yPt = o.yPt;
        }
        if ((mask & 0x10) != 0) {
            wPt = o.wPt;
        }
        if ((mask & 0x20) != 0) {
            hPt = o.hPt;
        }
        Bitmap bitmap = o.bitmap;
        if ((mask & 0x80) != 0) {
            text = o.text;
        }
        int colorInt = o.colorInt;
        o.getClass();
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(text, "text");
        return new PlacedOverlay(id, kind, xPt, yPt, wPt, hPt, bitmap, text, colorInt);
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlacedOverlay)) {
            return false;
        }
        PlacedOverlay other = (PlacedOverlay) obj;
        // Floats use Float.compare, so NaN equals NaN and 0.0f differs from -0.0f. bitmap is
        // compared with its own equals.
        return Intrinsics.areEqual(this.id, other.id) && this.kind == other.kind && Float.compare(this.xPt, other.xPt) == 0 && Float.compare(this.yPt, other.yPt) == 0 && Float.compare(this.wPt, other.wPt) == 0 && Float.compare(this.hPt, other.hPt) == 0 && Intrinsics.areEqual(this.bitmap, other.bitmap) && Intrinsics.areEqual(this.text, other.text) && this.colorInt == other.colorInt;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.id.hashCode() * 31;
        int kindHash = (this.kind.hashCode() + hashCode) * 31;
        int xHash = ComposeHelpers.hashFloat(this.xPt, kindHash, 31);
        int yHash = ComposeHelpers.hashFloat(this.yPt, xHash, 31);
        int wHash = ComposeHelpers.hashFloat(this.wPt, yHash, 31);
        int hHash = ComposeHelpers.hashFloat(this.hPt, wHash, 31);
        // A null bitmap adds 0 to the hash.
        Bitmap bitmap = this.bitmap;
        return Integer.hashCode(this.colorInt) + androidx.compose.foundation.a_2.g(this.text, (hHash + (bitmap == null ? 0 : bitmap.hashCode())) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder mutableStringBuilder = new StringBuilder("PlacedOverlay(id=");
        mutableStringBuilder.append(this.id);
        mutableStringBuilder.append(", kind=");
        mutableStringBuilder.append(this.kind);
        mutableStringBuilder.append(", xPt=");
        mutableStringBuilder.append(this.xPt);
        mutableStringBuilder.append(", yPt=");
        mutableStringBuilder.append(this.yPt);
        mutableStringBuilder.append(", wPt=");
        mutableStringBuilder.append(this.wPt);
        mutableStringBuilder.append(", hPt=");
        mutableStringBuilder.append(this.hPt);
        mutableStringBuilder.append(", bitmap=");
        mutableStringBuilder.append(this.bitmap);
        mutableStringBuilder.append(", text=");
        mutableStringBuilder.append(this.text);
        mutableStringBuilder.append(", colorInt=");
        return androidx.compose.material3.a_2.m(mutableStringBuilder, this.colorInt, ")");
    }
}
