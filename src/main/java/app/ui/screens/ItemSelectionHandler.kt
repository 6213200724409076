/*
 * Writes the result of a per-item callback into shared Compose state. The value written is either
 * the item's index or an index-to-text map entry.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

class ItemSelectionHandler(
    val index: Int,
    val selection: MutableState<Any?>,
    val classId: Int,
) : Function1<Any?, Unit> {

    // One class backs two callbacks; classId picks which one runs.
    override fun invoke(p1: Any?) {
        when (classId) {
            0 -> {
                p1 as Offset
                selection.value = index
            }

            else -> {
                p1 as String
                // Map plus Pair yields a new map and replaces any earlier text for this index.
                selection.value = selection.value as Map<Any?, Any?> + Pair(index, p1)
            }
        }
    }
}
