/*
 * A PdfAction case that carries only a document Uri, to which equality and hashing delegate.
 */
package app.ui.screens;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class Form extends PdfAction {
    public final Uri uri;

    public Form(Uri uri) {
        // A null uri throws here, before it is stored. This keeps hashCode and equals from ever
        // seeing a null.
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.uri = uri;
    }

    @Override
    public final String toString() {
        return "Form(uri=" + this.uri + ")";
    }

    @Override
    public final int hashCode() {
        return this.uri.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Form)) {
            return false;
        }
        Form form = (Form) obj;
        return Intrinsics.areEqual(this.uri, form.uri);
    }
}
