/*
 * Pairs a document Uri with a page count as one PdfAction case. Equality, hashing and the text
 * form all use both fields, so two instances with an equal uri and the same pages compare equal.
 */
package app.ui.screens;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class AddText extends PdfAction {
    public final Uri uri;
    public final int pages;

    public AddText(Uri uri, int pages) {
        this.uri = uri;
        this.pages = pages;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddText)) {
            return false;
        }
        AddText other = (AddText) obj;
        return Intrinsics.areEqual(this.uri, other.uri) && this.pages == other.pages;
    }

    @Override
    public final int hashCode() {
        // The uri hash is multiplied by 31 and the pages hash is added. For example, a uri hash of
        // 2 and pages 5 give 2 * 31 + 5 = 67.
        return Integer.hashCode(this.pages) + (this.uri.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "AddText(uri=" + this.uri + ", pages=" + this.pages + ")";
    }
}
