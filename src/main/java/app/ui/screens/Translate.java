/*
 * PdfAction carrying one Uri, which alone drives equality, hashing and the printed form.
 */
package app.ui.screens;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class Translate extends PdfAction {
    public final Uri uri;

    public Translate(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Translate)) {
            return false;
        }
        return Intrinsics.areEqual(this.uri, ((Translate) obj).uri);
    }

    @Override
    public final int hashCode() {
        // Needs a non-null uri, which the constructor does not enforce. equals still handles null
        // through Intrinsics.areEqual.
        return this.uri.hashCode();
    }

    @Override
    public final String toString() {
        return "Translate(uri=" + this.uri + ")";
    }
}
