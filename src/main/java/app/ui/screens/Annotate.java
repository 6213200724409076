/*
 * Holds a document Uri and a page count as one PdfAction case. It compares, hashes and prints both
 * fields, so instances with matching values are interchangeable.
 */
package app.ui.screens;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class Annotate extends PdfAction {
    public final Uri uri;
    public final int pages;

    public Annotate(Uri uri, int pages) {
        this.uri = uri;
        this.pages = pages;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Annotate)) {
            return false;
        }
        Annotate other = (Annotate) obj;
        return Intrinsics.areEqual(this.uri, other.uri) && this.pages == other.pages;
    }

    @Override
    public final int hashCode() {
        // This is the same fold as in AddText. A uri hash of 3 and pages 10 give 3 * 31 + 10 =
        // 103.
        return Integer.hashCode(this.pages) + (this.uri.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Annotate(uri=" + this.uri + ", pages=" + this.pages + ")";
    }
}
