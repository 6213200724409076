/*
 * Immutable record of one export choice: an id, a label, a file extension, a Compose icon and
 * colour, and a description. Value semantics cover all six fields, so two formats match only when
 * every field agrees, including the icon's own equality.
 */
package app.ui.screens;

import androidx.compose.foundation.a_2;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.internal.Intrinsics;

public final class ExportFormat {
    public final String id;
    public final String label;
    public final String extension;
    public final ImageVector icon;
    public final long color;
    public final String description;

    /**
     * Only icon is null-checked, yet hashCode dereferences id and description directly, so callers
     * must pass non-null strings there.
     */
    public ExportFormat(long color, ImageVector icon, String id, String label, String extension, String description) {
        Intrinsics.checkNotNullParameter(icon, "icon");
        this.id = id;
        this.label = label;
        this.extension = extension;
        this.icon = icon;
        this.color = color;
        this.description = description;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExportFormat)) {
            return false;
        }
        ExportFormat exportFormat = (ExportFormat) obj;
        // color is a packed Compose Color stored as a raw long, so it is compared with
        // Color.equals_impl0 rather than as an object.
        return Intrinsics.areEqual(this.id, exportFormat.id) && Intrinsics.areEqual(this.label, exportFormat.label) && Intrinsics.areEqual(this.extension, exportFormat.extension) && Intrinsics.areEqual(this.icon, exportFormat.icon) && Color.equals_impl0(this.color, exportFormat.color) && Intrinsics.areEqual(this.description, exportFormat.description);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order. It seeds with id.hashCode()*31, threads the
        // running value through the a_2 calls for label, extension and color, and adds the
        // description's hash last.
        return this.description.hashCode() + a_2.c(this.color, (this.icon.hashCode() + a_2.g(this.extension, a_2.g(this.label, this.id.hashCode() * 31, 31), 31)) * 31, 31);
    }

    @Override
    public final String toString() {
        String string = Color.toString_impl(this.color);
        return "ExportFormat(id=" + this.id + ", label=" + this.label + ", ext=" + this.extension + ", icon=" + this.icon
                + ", color=" + string + ", description=" + this.description + ")";
    }
}
