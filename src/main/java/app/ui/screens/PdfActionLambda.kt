/*
 * Packs three button actions into one no-argument callback, and the constructor used decides which
 * one runs. Mode 0 closes a dialog and launches a page-format change on the view model. Mode 1
 * closes a dialog and adds a table overlay where the user last tapped. Mode 2 starts an organize
 * or reorder job chosen by the current organize mode, then calls onDismiss. State holders are read
 * only when the callback runs, so the values used are the ones current at that moment.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import app.pdf.PdfPageSize
import app.pdf2.organizePdf
import app.pdf2.PdfViewModel
import app.pdf2.ReorderPdfAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Each constructor fixes the mode and reuses the shared slots with different meanings. In mode 1,
 * scope holds the overlays, viewModel the tapped position, context the page size and uri the
 * render width. In mode 2, busy holds the organize mode and scope holds onDismiss.
 */
class PdfActionLambda private constructor(
    private val mode: Int,
    private val busy: Any?,
    private val firstInput: Any?,
    private val secondInput: Any?,
    private val scope: Any?,
    private val viewModel: Any?,
    private val context: Any?,
    private val uri: Any?
) : () -> Unit {
    /**
     * Mode 0: paper size and fit-to-page are read inside the launched coroutine, after the dialog
     * flag has already been cleared.
     */
    constructor(
        scope: CoroutineScope,
        dialogShown: MutableState<Boolean>,
        viewModel: PdfViewModel,
        context: Context,
        uri: Uri,
        paperSize: MutableState<String>,
        fitToPage: MutableState<Boolean>
    ) : this(
        mode = 0,
        busy = dialogShown,
        firstInput = paperSize,
        secondInput = fitToPage,
        scope = scope,
        viewModel = viewModel,
        context = context,
        uri = uri
    )

    /**
     * Mode 1: rows and columns arrive as raw text and are parsed and clamped only on invoke.
     */
    constructor(
        overlaysRef: Ref.ObjectRef<SnapshotStateList<PlacedOverlay>>,
        dialogShown: MutableState<Boolean>,
        rowsText: MutableState<String>,
        colsText: MutableState<String>,
        pointer: MutableState<Offset?>,
        pageSize: MutableState<PdfPageSize?>,
        renderWidth: MutableState<Float>
    ) : this(
        mode = 1,
        busy = dialogShown,
        firstInput = rowsText,
        secondInput = colsText,
        scope = overlaysRef,
        viewModel = pointer,
        context = pageSize,
        uri = renderWidth
    )

    /**
     * Mode 2: the organize mode, the selected set and the page order are all read at invoke, not
     * at construction.
     */
    constructor(
        viewModel: PdfViewModel,
        context: Context,
        uri: Uri,
        onDismiss: () -> Unit,
        pages: SnapshotStateList<Int>,
        organizeMode: MutableState<Int>,
        selected: MutableState<Set<Int>>
    ) : this(
        mode = 2,
        busy = organizeMode,
        firstInput = selected,
        secondInput = pages,
        scope = onDismiss,
        viewModel = viewModel,
        context = context,
        uri = uri
    )

    override fun invoke() {
        when (mode) {
            0 -> {
                (busy as MutableState<Boolean>).value = false
                // The editor's page format: paper size and fit-to-page.
                (scope as CoroutineScope).launch {
                    (viewModel as PdfViewModel).changePageFormat(
                        context as Context,
                        uri as Uri,
                        (firstInput as MutableState<String>).value,
                        (secondInput as MutableState<Boolean>).value
                    )
                }
            }
            1 -> {
                (busy as MutableState<Boolean>).value = false
                // Unparsable text gives 3, and numbers are clamped, so "0" gives 1 and "50" gives
                // 20; columns below follow the same rule with a cap of 10.
                val rows = (firstInput as MutableState<String>).value.toIntOrNull()?.coerceIn(1, 20) ?: 3
                val cols = (secondInput as MutableState<String>).value.toIntOrNull()?.coerceIn(1, 10) ?: 3
                val pointer = viewModel as MutableState<Offset?>
                val click = pointer.value
                if (click != null) {
                    val pageSize = context as MutableState<PdfPageSize?>
                    if (pageSize.value != null) {
                        val size = pageSize.value!!
                        val renderWidth = (uri as MutableState<Float>).value
                        // Render pixels per PDF point: a 1224 px wide render of a 612 pt page
                        // gives 2, so a tap at x 400 maps to 200 pt.
                        val scale = renderWidth / size.widthPt
                        // The table's left edge is kept between 20 pt and 60 pt short of the
                        // page's right edge.
                        val left = (click.x / scale).coerceIn(20f, size.widthPt - 60f)
                        val top = click.y / scale
                        // Seventy percent of the page width, later capped at the room right of
                        // left: a 612 pt page with left 200 gives min(428.4, 412) = 412.
                        val tableWidth = size.widthPt * 0.7f
                        val rowHeight = 20f
                        val totalHeight = rows * rowHeight
                        // PDF y runs up from the bottom while the tap's y runs down from the top,
                        // hence the flip. On a 792 pt page, top 100 and 3 rows (60 pt) give bottom
                        // 632, and the clamp keeps the whole table on the page.
                        val bottom = (size.heightPt - top - totalHeight).coerceIn(0f, size.heightPt - totalHeight)
                        ((scope as Ref.ObjectRef<*>).element as SnapshotStateList<PlacedOverlay>).add(PlacedOverlay(
                            kind = PageItemType.TABLE,
                            xPt = left,
                            yPt = bottom,
                            wPt = tableWidth.coerceAtMost(size.widthPt - left),
                            hPt = totalHeight,
                            text = "$rows x $cols"
                        ))
                    }
                }
                // The tap is cleared on every call, even when no table was placed, so a stale
                // position is never reused.
                pointer.value = null
            }
            else -> when ((busy as MutableState<Int>).value) {
                // Organize mode 0 hands organizePdf the selected page set. onDismiss runs right
                // after the launch call, without waiting for the job.
                0 -> {
                    (viewModel as PdfViewModel).launch {
                        organizePdf(
                            context as Context,
                            uri as Uri,
                            (firstInput as MutableState<Set<Int>>).value
                        )
                    }
                    (scope as () -> Unit).invoke()
                }
                // toList copies the current page order, so later edits to the list do not reach
                // the queued reorder. Organize modes other than 0 and 1 do nothing, not even
                // dismiss.
                1 -> {
                    (viewModel as PdfViewModel).launch(ReorderPdfAction(
                        context as Context,
                        uri as Uri,
                        (secondInput as SnapshotStateList<Int>).toList()
                    ))
                    (scope as () -> Unit).invoke()
                }
            }
        }
    }
}
