/*
 * Holds a page list, a reorder flag and two reorder callbacks, and hands them unchanged to
 * CardLayout.PageList whenever the object is invoked.
 */
package app.ui.screens

import androidx.compose.runtime.Composer

/**
 * Passes the captured pages and reorder callbacks straight to CardLayout.PageList.
 */
class PageListLambda(
    private val pages: List<PageItem>,
    private val reorderMode: Boolean,
    private val onReorder: (Int) -> Unit,
    private val onReorderEnd: (Int) -> Unit,
) : Function2<Composer, Int, Unit> {

    /**
     * Both the Composer and the Int are ignored, so each call uses the values captured at
     * construction; new pages need a new instance.
     */
    @Override
    override fun invoke(it: Composer, p1: Int) {
        CardLayout.PageList(
            pages = pages,
            reorderMode = reorderMode,
            onReorder = onReorder,
            onReorderEnd = onReorderEnd
        )
    }
}
