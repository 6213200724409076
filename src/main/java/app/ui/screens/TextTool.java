/*
 * A PdfAction value keyed on one uri: equals and hashCode use only the uri, so two instances for
 * the same uri are interchangeable as map keys or in sets.
 */
package app.ui.screens;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

/**
 * The constructor rejects a null uri; toString reports the name Text.
 */
public final class TextTool extends PdfAction {
    public final Uri uri;

    public TextTool(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.uri = uri;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) is false.
        if (!(obj instanceof TextTool)) {
            return false;
        }
        return Intrinsics.areEqual(this.uri, ((TextTool) obj).uri);
    }

    @Override
    public final int hashCode() {
        return this.uri.hashCode();
    }

    @Override
    public final String toString() {
        return "Text(uri=" + this.uri + ")";
    }
}
