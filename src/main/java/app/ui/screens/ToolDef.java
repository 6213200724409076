package app.ui.screens;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.internal.Intrinsics;

public final class ToolDef {
    public final String id;
    public final String label;
    public final ImageVector icon;
    public final long color;
    public final String category;
    public final String description;

    /**
     * Parameter order differs from field order, since color comes first. Only icon is
     * null-checked, yet hashCode dereferences id, icon and description, so those must be non-null
     * as well.
     */
    public ToolDef(long color, ImageVector icon, String id, String label, String category, String description) {
        Intrinsics.checkNotNullParameter(icon, "icon");
        this.id = id;
        this.label = label;
        this.icon = icon;
        this.color = color;
        this.category = category;
        this.description = description;
    }

    @Override
    public final String toString() {
        // color is a packed Compose Color long, so it is printed with Color.toString_impl rather
        // than as a raw number.
        String colorText = Color.toString_impl(color);
        return "ToolDef(id=" + this.id + ", label=" + this.label + ", icon=" + this.icon + ", color=" + colorText + ", category=" + this.category + ", description=" + this.description + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToolDef)) {
            return false;
        }
        ToolDef other = (ToolDef) obj;
        // Color.equals_impl0 compares the packed color longs. Every other field must match too.
        return Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.label, other.label) && Intrinsics.areEqual(this.icon, other.icon) && Color.equals_impl0(this.color, other.color) && Intrinsics.areEqual(this.category, other.category) && Intrinsics.areEqual(this.description, other.description);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.id.hashCode();
        return this.description.hashCode() + androidx.compose.foundation.a_2.g(this.category, androidx.compose.foundation.a_2.c(this.color, (this.icon.hashCode() + androidx.compose.foundation.a_2.g(this.label, hashCode * 31, 31)) * 31, 31), 31);
    }
}
