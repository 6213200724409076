/*
 * PdfAction variant whose uri is fixed at null and cannot change, so every Scanner equals every
 * other, hashes to 0 and prints uri=null.
 */
package app.ui.screens;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class Scanner extends PdfAction {
    public final Uri uri = null;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Scanner)) {
            return false;
        }
        Scanner scanner = (Scanner) obj;
        return Intrinsics.areEqual(this.uri, scanner.uri);
    }

    @Override
    public final int hashCode() {
        Uri uri = this.uri;
        // This null branch matches Kotlin's hashing of a nullable field: a null uri yields 0.
        if (uri == null) {
            return 0;
        }
        return uri.hashCode();
    }

    @Override
    public final String toString() {
        return "Scanner(uri=" + this.uri + ")";
    }
}
