package app.ui.screens;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.compose.ui.geometry.Offset;

import java.util.Iterator;
import java.util.List;

public abstract class SignaturePathRenderer {
    /**
     * Draws points as one connected stroke, mapping each coordinate as (p - base) * scale + 30.
     * For example, x 110 with baseX 100 and scale 2 gives 50.
     */
    public static final void drawPoints(Canvas canvas, Paint paint, float baseX, float scale, float baseY, List points) {
        // Fewer than two points cannot form a segment, so nothing is drawn.
        if (points.size() < 2) {
            return;
        }
        Path path = new Path();
        path.moveTo((Offset.getX_impl(((Offset) points.get(0)).unbox_impl()) - baseX) * scale + 30.0f, (Offset.getY_impl(((Offset) points.get(0)).unbox_impl()) - baseY) * scale + 30.0f);
        Iterator<Offset> it = ((List<Offset>) kotlin.collections.CollectionsKt.drop((Iterable) points, 1)).iterator();
        while (it.hasNext()) {
            long packed = it.next().unbox_impl();
            path.lineTo((Offset.getX_impl(packed) - baseX) * scale + 30.0f, (Offset.getY_impl(packed) - baseY) * scale + 30.0f);
        }
        canvas.drawPath(path, paint);
    }
}
