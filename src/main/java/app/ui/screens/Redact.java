/*
 * Immutable PdfAction holding a Uri and an int page count. Two Redact objects are equal only when
 * both the uri and pages match, and the hash combines the two.
 */
package app.ui.screens;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class Redact extends PdfAction {
    public final Uri uri;
    public final int pages;

    public Redact(Uri uri, int pages) {
        this.uri = uri;
        this.pages = pages;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Redact)) {
            return false;
        }
        Redact redact = (Redact) obj;
        return Intrinsics.areEqual(this.uri, redact.uri) && this.pages == redact.pages;
    }

    @Override
    public final int hashCode() {
        // With a uri hash of 7 and pages 2, the result is 7*31+2 = 219. Because the constructor
        // does not check uri, it must be non-null for this call.
        return Integer.hashCode(this.pages) + (this.uri.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Redact(uri=" + this.uri + ", pages=" + this.pages + ")";
    }
}
