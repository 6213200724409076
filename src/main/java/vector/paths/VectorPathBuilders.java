/*
 * Appends fixed runs of Compose vector path commands so vector definitions can reuse them. Methods
 * that take a builder extend whatever path it already holds, in the order written, so each
 * relative step starts from where the prior command ended. Methods that return a list end with
 * close and return every node the builder holds, not just those added here. keyValueName, by
 * contrast, only maps an int to a label.
 */
package vector.paths;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

/**
 * Shortcuts for common {@link PathBuilder} command sequences. In method names "To" marks an
 * absolute command and "By" a relative one; "startMove" methods create a new builder that
 * begins with a move, and "nodes" methods close the path and return its nodes.
 */
public abstract class VectorPathBuilders {

    /**
     * The current subpath is closed after the horizontal line, so the move starts a second subpath
     * and the final vertical line belongs to it; the builder stays open there.
     */
    public static void hToCloseMoveToVTo(PathBuilder builder, float x, float moveX, float moveY, float y) {
        builder.horizontalLineTo(x);
        builder.close();
        builder.moveTo(moveX, moveY);
        builder.verticalLineTo(y);
    }

    /**
     * All four targets are absolute; e.g. from (0,0) with x1 10, y1 5, x2 0, y2 0 the pen visits
     * (10,0), (10,5), (0,5), (0,0) without closing.
     */
    public static void hToVToHToVTo(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.horizontalLineTo(x1);
        builder.verticalLineTo(y1);
        builder.horizontalLineTo(x2);
        builder.verticalLineTo(y2);
    }

    /**
     * From (2,2) with dx 4, dy1 3, x 2, dy2 -3 the pen goes to (6,2), (6,5), (2,5), (2,2); only
     * the third step is absolute.
     */
    public static void hByVByHToVBy(PathBuilder builder, float dx, float dy1, float x, float dy2) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy1);
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(dy2);
    }

    /**
     * Returns "KEY" for 1, "VALUE" for 2, and the four-letter string "null" for every other value,
     * never a null reference.
     */
    public static String keyValueName(int kind) {
        if (kind != 1) {
            if (kind != 2) {
                return "null";
            }
            return "VALUE";
        }
        return "KEY";
    }

    /**
     * The returned builder is left open so the caller can append further commands before closing
     * it.
     */
    public static PathBuilder startMoveHToVTo(float moveX, float moveY, float x, float y) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y);
        return builder;
    }

    public static PathBuilder startMoveVToHToVBy(float moveX, float moveY, float y, float x, float dy) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(dy);
        return builder;
    }

    /**
     * Builds a whole closed shape from scratch; e.g. (0,0, 8, 4, 0) outlines (0,0), (8,0), (8,4),
     * (0,4) and closes back to the origin.
     */
    public static List nodesMoveHByVByHTo(float moveX, float moveY, float dx, float dy, float x) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Meant for a builder that is already positioned; from (8,0) with dy 4 and x 0 it reaches
     * (8,4), then (0,4), then closes.
     */
    public static List nodesVByHTo(PathBuilder builder, float dy, float x) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x);
        builder.close();
        return builder.getNodes();
    }

    /**
     * The diagonal step is relative to the point reached after the horizontal line.
     */
    public static List nodesHByLineBy(PathBuilder builder, float dx, float lineDx, float lineDy) {
        builder.horizontalLineToRelative(dx);
        builder.lineToRelative(lineDx, lineDy);
        builder.close();
        return builder.getNodes();
    }

    /**
     * From (0,0) with x 6, dy 2, dx -3, y 5 the pen reaches (6,0), (6,2), (3,2), (3,5) before
     * close.
     */
    public static List nodesHToVByHByVTo(PathBuilder builder, float x, float dy, float dx, float y) {
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Leaves the path open, so the caller must append more commands or close it.
     */
    public static void vByHToVBy(PathBuilder builder, float dy1, float x, float dy2) {
        builder.verticalLineToRelative(dy1);
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(dy2);
    }

    /**
     * Ends with close, so any further command starts from the subpath's starting point.
     */
    public static void lineByVToHToClose(PathBuilder builder, float lineDx, float lineDy, float y, float x) {
        builder.lineToRelative(lineDx, lineDy);
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x);
        builder.close();
    }

    public static PathBuilder startMoveVToHByVTo(float moveX, float moveY, float y1, float dx, float y2) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.verticalLineTo(y1);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y2);
        return builder;
    }

    public static List nodesVByHByLineTo(PathBuilder builder, float dy, float dx, float lineX, float lineY) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.lineTo(lineX, lineY);
        builder.close();
        return builder.getNodes();
    }

    public static void lineByHByClose(PathBuilder builder, float lineDx, float lineDy, float dx) {
        builder.lineToRelative(lineDx, lineDy);
        builder.horizontalLineToRelative(dx);
        builder.close();
    }

    public static void vToHByVToHTo(PathBuilder builder, float y1, float dx, float y2, float x) {
        builder.verticalLineTo(y1);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y2);
        builder.horizontalLineTo(x);
    }

    public static PathBuilder startMoveHToLineTo(float moveX, float moveY, float x, float lineX, float lineY) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.horizontalLineTo(x);
        builder.lineTo(lineX, lineY);
        return builder;
    }

    /**
     * Every step is relative, so the shape does not depend on the start point; with 4, 3, -4, -3
     * it traces a 4 by 3 rectangle and closes.
     */
    public static List nodesHByVByHByVBy(PathBuilder builder, float dx1, float dy1, float dx2, float dy2) {
        builder.horizontalLineToRelative(dx1);
        builder.verticalLineToRelative(dy1);
        builder.horizontalLineToRelative(dx2);
        builder.verticalLineToRelative(dy2);
        builder.close();
        return builder.getNodes();
    }

    /**
     * The line target is absolute even though the vertical step before it is relative.
     */
    public static void vByLineToClose(PathBuilder builder, float dy, float lineX, float lineY) {
        builder.verticalLineToRelative(dy);
        builder.lineTo(lineX, lineY);
        builder.close();
    }

    public static void hByVToLineBy(PathBuilder builder, float dx, float y, float lineDx, float lineDy) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y);
        builder.lineToRelative(lineDx, lineDy);
    }

    /**
     * From (1,1) with dx 5, y 4, x 1 the open path runs through (6,1), (6,4), (1,4).
     */
    public static PathBuilder startMoveHByVToHTo(float moveX, float moveY, float dx, float y, float x) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x);
        return builder;
    }

    public static void hByVByHToClose(PathBuilder builder, float dx, float dy, float x) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x);
        builder.close();
    }

    /**
     * Same command sequence as nodesHByVByHByVBy, but returns nothing and leaves the nodes in the
     * builder.
     */
    public static void hByVByHByVByClose(PathBuilder builder, float dx1, float dy1, float dx2, float dy2) {
        builder.horizontalLineToRelative(dx1);
        builder.verticalLineToRelative(dy1);
        builder.horizontalLineToRelative(dx2);
        builder.verticalLineToRelative(dy2);
        builder.close();
    }

    /**
     * Every step after the move is relative; with (0,0, 3, 2, -3) the pen visits (0,3), (2,3),
     * (2,0).
     */
    public static PathBuilder startMoveVByHByVBy(float moveX, float moveY, float dy1, float dx, float dy2) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.verticalLineToRelative(dy1);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy2);
        return builder;
    }

    public static void hByVToHBy(PathBuilder builder, float dx1, float y, float dx2) {
        builder.horizontalLineToRelative(dx1);
        builder.verticalLineTo(y);
        builder.horizontalLineToRelative(dx2);
    }

    /**
     * Goes to absolute x, then absolute y, and the last two steps are offsets from that point.
     */
    public static void hToVToHByVBy(PathBuilder builder, float x, float y, float dx, float dy) {
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
    }

    /**
     * Same as startMoveVToHByVTo except that the last vertical step is relative.
     */
    public static PathBuilder startMoveVToHByVBy(float moveX, float moveY, float y, float dx, float dy) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.verticalLineTo(y);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        return builder;
    }

    public static void hToVByHByVTo(PathBuilder builder, float x, float dy, float dx, float y) {
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y);
    }

    public static PathBuilder startMoveVToLineTo(float moveX, float moveY, float y, float lineX, float lineY) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.verticalLineTo(y);
        builder.lineTo(lineX, lineY);
        return builder;
    }

    /**
     * Only the final vertical target is absolute; the first three steps are relative.
     */
    public static void hByVByHByVTo(PathBuilder builder, float dx1, float dy, float dx2, float y) {
        builder.horizontalLineToRelative(dx1);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx2);
        builder.verticalLineTo(y);
    }
}
