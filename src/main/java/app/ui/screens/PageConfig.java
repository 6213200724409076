/*
 * PdfAction value that carries a single Uri. That Uri alone decides equality, the hash code and
 * the printed form.
 */
package app.ui.screens;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class PageConfig extends PdfAction {
    public final Uri uri;

    public PageConfig(Uri uri) {
        // Throws on a null uri at construction, so hashCode and toString can rely on uri being
        // present.
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.uri = uri;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageConfig)) {
            return false;
        }
        return Intrinsics.areEqual(this.uri, ((PageConfig) obj).uri);
    }

    @Override
    public final int hashCode() {
        return this.uri.hashCode();
    }

    @Override
    public final String toString() {
        return "PageConfig(uri=" + this.uri + ")";
    }
}
