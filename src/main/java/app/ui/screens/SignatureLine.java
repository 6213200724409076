/*
 * Wraps a list of points as a value object whose equality, hash and text form all come from that
 * list alone, so two instances holding equal lists compare equal and hash alike.
 */
package app.ui.screens;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SignatureLine {
    public final List points;

    public SignatureLine(List points) {
        // A null list throws here, which lets equals, hashCode and toString use points without
        // checks.
        Intrinsics.checkNotNullParameter(points, "points");
        this.points = points;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SignatureLine)) {
            return false;
        }
        return Intrinsics.areEqual(this.points, ((SignatureLine) other).points);
    }

    @Override
    public final int hashCode() {
        return this.points.hashCode();
    }

    @Override
    public final String toString() {
        return "SignatureLine(points=" + this.points + ")";
    }
}
