/*
 * Field-free PdfAction whose value methods act as if it held a null uri: any two instances are
 * equal and the hash is 0.
 */
package app.ui.screens;

import kotlin.jvm.internal.Intrinsics;

public final class SearchReplace extends PdfAction {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchReplace)) {
            return false;
        }
        // Null compared with null is true, so equality reduces to the type check above.
        return Intrinsics.areEqual((Object) null, (Object) null);
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "SearchReplace(uri=null)";
    }
}
