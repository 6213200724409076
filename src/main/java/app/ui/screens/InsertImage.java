/*
 * Immutable PdfAction value pairing a Uri with an int page count; equality, hashing and text form
 * all come from those two fields, so instances with the same uri and pages behave as one key.
 */
package app.ui.screens;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class InsertImage extends PdfAction {
    public final Uri uri;
    public final int pages;

    public InsertImage(Uri uri, int pages) {
        this.uri = uri;
        this.pages = pages;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InsertImage)) {
            return false;
        }
        InsertImage insertImage = (InsertImage) obj;
        return Intrinsics.areEqual(this.uri, insertImage.uri) && this.pages == insertImage.pages;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiplier of 31: a uri hash of 10 with pages 3 gives 10*31+3 = 313. The
        // uri must be non-null here.
        return Integer.hashCode(this.pages) + (this.uri.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "InsertImage(uri=" + this.uri + ", pages=" + this.pages + ")";
    }
}
