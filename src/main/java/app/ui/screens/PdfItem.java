/*
 * Value type for one document: a Uri and a name string, compared and hashed field by field.
 */
package app.ui.screens;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class PdfItem {
    public final Uri uri;
    public final String name;

    public PdfItem(Uri uri, String name) {
        this.uri = uri;
        this.name = name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PdfItem)) {
            return false;
        }
        PdfItem other = (PdfItem) obj;
        return Intrinsics.areEqual(this.uri, other.uri) && Intrinsics.areEqual(this.name, other.name);
    }

    @Override
    public final int hashCode() {
        // The result is uri hash * 31 + name hash. For example, a uri hash of 1 and the name "a"
        // (hash 97) give 31 + 97 = 128. Neither field may be null here.
        int hashCode = this.uri.hashCode();
        return this.name.hashCode() + (hashCode * 31);
    }

    @Override
    public final String toString() {
        return "PdfItem(uri=" + this.uri + ", name=" + this.name + ")";
    }
}
