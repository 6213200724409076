package app.ui.screens

import android.content.Context
import android.widget.TextView
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.dp
import app.pdf2.PdfViewModel
import app.pdf2.PdfViewModel2
import app.state.FieldEntry
import io.noties.markwon.Markwon

// ScreenLambda's kinds other than 4, kept apart from ScreenLambda.kt.
/**
 * Behaviour depends on kind, and target and arg are cast to a different type for each kind. A kind
 * paired with the wrong objects throws ClassCastException when invoked, not when constructed.
 */
// class ScreenLambda(kind, target, arg) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (kind) {
            // Kinds 0, 2, 5 and 6 receive the list scope and are routed to the LazyListScope
            // overload. Kind 6 reaches that overload's else branch.
            0, 2, 5, 6 -> invoke(input as LazyListScope)
            // Kinds 1 and 7 receive the new text of a field.
            1, 7 -> onText(input as String)
            3 -> {
                val tap = input as Offset
                val scope = target as PointerInputScope
                // Only taps within 26dp of the bottom-right corner count
                val corner = with(scope) { 26.dp.toPx() }
                // Both coordinates must pass the threshold, so only a square in the bottom-right
                // corner sets the flag. At density 2, 26dp is 52px, so in a 400x300 box the tap
                // needs x > 348 and y > 248.
                if (tap.x > scope.size.width - corner && tap.y > scope.size.height - corner) {
                    StateSetters.setFlag(arg as MutableState<Boolean>, true)
                }
            }
            // Only the given runnable is removed; other callbacks stay queued.
            8 -> (target as Y1.d_2).a.removeCallbacks(arg as Runnable)
            else -> (target as e2.d_2).e(arg)
        }
    }

    fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                // Order sets the layout: header first, then one row per list element, then the
                // context footer.
                scope.item(content = HeaderSingletons.header)
                val list = target as List<*>
                scope.items(
                    list.size,
                    itemContent = composableLambdaInstance(926493906, true, ListEntryContent(list))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
                scope.item(
                    content = composableLambdaInstance(887835172, true, ContextFooterContent(arg as Context))
                        as @Composable LazyItemScope.() -> Unit
                )
            }
            2 -> {
                scope.item(content = PageHeaderSingletons.header)
                // The page list is read once here, so the item count is the value at the time the
                // list is built.
                val pages = (target as State<List<*>>).value
                val map = arg as SnapshotStateMap<*, *>
                scope.items(
                    pages.size,
                    null,
                    IndexContentType(NullContentType.instance, pages, 0),
                    composableLambdaInstance(-632812321, true, RowContent(pages, map, 0))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
            }
            5 -> {
                val list = target as SnapshotStateList<*>
                val viewModel = arg as PdfViewModel2
                scope.items(
                    list.size,
                    null,
                    ListContentType(list, 1),
                    composableLambdaInstance(-1091073711, true, EditableRowContent(list, list, viewModel))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
            }
            else -> {
                val list = target as SnapshotStateList<*>
                scope.items(
                    list.size,
                    itemContent = composableLambdaInstance(1184735040, true, RowContent(list, arg as MutableState<*>, 2))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
            }
        }
    }

    fun onText(text: String) {
        when (kind) {
            // The text is stored under the field's id and replaces any earlier text for that id.
            // Kind 7 writes the state and then notifies the view model.
            1 -> (target as SnapshotStateMap<Any?, String>).put((arg as FieldEntry).id, text)
            else -> {
                (arg as MutableState<String>).value = text
                (target as PdfViewModel).onTextChanged()
            }
        }
    }
}
