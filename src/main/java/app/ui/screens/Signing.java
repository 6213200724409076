/*
 * Immutable PdfAction that pairs a Uri with an int page count. Equality needs both fields to
 * match, and the hash combines them.
 */
package app.ui.screens;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class Signing extends PdfAction {
    public final Uri uri;
    public final int pages;

    public Signing(Uri uri, int pages) {
        this.uri = uri;
        this.pages = pages;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Signing)) {
            return false;
        }
        Signing signing = (Signing) obj;
        return Intrinsics.areEqual(this.uri, signing.uri) && this.pages == signing.pages;
    }

    @Override
    public final int hashCode() {
        // With a uri hash of 4 and pages 9, this gives 4*31+9 = 133. The constructor does not
        // check uri, so it must be non-null here.
        return Integer.hashCode(this.pages) + (this.uri.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Signing(uri=" + this.uri + ", pages=" + this.pages + ")";
    }
}
