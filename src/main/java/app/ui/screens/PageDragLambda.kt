package app.ui.screens

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.internal.Ref

/**
 * Drag handler that finds the page by id and updates it in the list. Screen deltas are divided by
 * scale into pt, so with scale 2 a 10 px drag moves 5 pt.
 */
class PageDragLambda(
    private val pagesHolder: Ref.ObjectRef<SnapshotStateList<PlacedOverlay>>,
    private val scale: Float,
    private val page: PlacedOverlay,
    private val mode: Int,
) : Function2<androidx.compose.ui.input.pointer.PointerInputChange, androidx.compose.ui.geometry.Offset, Unit> {

    /**
     * If mode is not passed, it defaults to 2, which means resize.
     */
    constructor(scale: Float, pagesHolder: Ref.ObjectRef<SnapshotStateList<PlacedOverlay>>, page: PlacedOverlay) :
        this(pagesHolder, scale, page, 2)

    @Override
    override fun invoke(change: androidx.compose.ui.input.pointer.PointerInputChange, dragAmount: androidx.compose.ui.geometry.Offset) {
        if (mode == 2) {
            // Mode 2 resizes the item, keeping each side at least 20 pt; every other mode moves it.
            val dx = dragAmount.x / scale
            val dy = dragAmount.y / scale
            // The page is looked up again on every event, so a page removed mid-drag (idx -1) is
            // skipped.
            val idx = pagesHolder.element.indexOfFirst { it.id == page.id }
            if (idx >= 0) {
                pagesHolder.element[idx] = pagesHolder.element[idx].copy(
                    wPt = (pagesHolder.element[idx].wPt + dx).coerceAtLeast(20f),
                    hPt = (pagesHolder.element[idx].hPt + dy).coerceAtLeast(20f)
                )
            }
            return
        }
        val idx = pagesHolder.element.indexOfFirst { it.id == page.id }
        if (idx >= 0) {
            // The y delta is subtracted because the page origin is bottom-left while screen y
            // grows downward.
            pagesHolder.element[idx] = pagesHolder.element[idx].copy(
                xPt = pagesHolder.element[idx].xPt + dragAmount.x / scale,
                yPt = pagesHolder.element[idx].yPt - dragAmount.y / scale
            )
        }
    }
}
