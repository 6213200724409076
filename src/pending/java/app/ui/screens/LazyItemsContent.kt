/*
 * Renders one lazy-list row whose type depends on kind: an editable form field, a recent-document
 * row followed by a gap, or a selectable page entry. The items list and state are untyped and are
 * cast per kind, so callers must pass the matching types, and position must be a valid index into
 * items.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import R.ActionTask
import app.data.DocumentItem
import app.data.FormField

@Composable
fun LazyItemScope.LazyItemsContent(
    kind: Int,
    items: List<*>,
    state: Any?,
    position: Int
) {
    when (kind) {
        0 -> {
            val field = items[position] as FormField
            val fields = state as SnapshotStateMap<String, String>
            // Because remember is keyed on field, the change handler is kept across recompositions
            // until this row shows a different field.
            val onChange = remember(field) { ScreenLambda(1, fields, field) }
            // Edited value wins over the field's own value
            AppFormFieldItem(field, fields[field.key] ?: field.value, onChange)
        }
        1 -> {
            val doc = items[position] as DocumentItem
            RecentDocRow(doc, ActionTask(6, state as (DocumentItem) -> Unit, doc))
            Spacer(Modifier.height(6.dp))
        }
        else -> {
            // The row's index is the value stored at position, not position itself, so items [3,
            // 7] at position 1 gives 7.
            val index = (items as SnapshotStateList<Int>)[position]
            val selection = state as MutableState<Set<Int>>
            val isSelected = selection.value.contains(index)
            // The toggle is keyed on both isSelected and index, so it is rebuilt whenever the
            // selection changes and always captures the current state.
            val onToggle = remember(isSelected, index) { PageSelectToggle(index, selection, isSelected) }
            PageDeleteItem(index = index, onLongClick = onToggle, result = isSelected)
        }
    }
}
