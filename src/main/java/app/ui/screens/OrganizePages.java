/*
 * A value-style action that carries a document uri and a page count. Equality, hashing and the
 * printed form all use both fields, so two instances with the same uri and count compare equal.
 */
package app.ui.screens;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

/**
 * Action with a uri and a page count; toString prints the name Organize.
 */
public final class OrganizePages extends PdfAction {
    public final Uri uri;
    public final int pages;

    public OrganizePages(Uri uri, int pages) {
        this.uri = uri;
        this.pages = pages;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is also false for null, so equals(null) returns false.
        if (!(obj instanceof OrganizePages)) {
            return false;
        }
        OrganizePages organizePages = (OrganizePages) obj;
        // Intrinsics.areEqual counts two null uris as equal and otherwise calls the uri's equals.
        return Intrinsics.areEqual(this.uri, organizePages.uri) && this.pages == organizePages.pages;
    }

    @Override
    public final int hashCode() {
        // Example: a uri hash of 10 and pages of 3 give 10*31 + 3 = 313.
        return Integer.hashCode(this.pages) + (this.uri.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Organize(uri=" + this.uri + ", pages=" + this.pages + ")";
    }
}
