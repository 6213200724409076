package app.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.launcher.ActionCallbacks
import app.pdf2.PdfViewModel

/**
 * Builds the rows of a LazyColumn. Each tool group gets a title row and then its tools, and an
 * optional footer comes last.
 */
class FormFieldsContent(val enabled: Boolean, val selectedPage: MutableState<Any?>, val onEdit: () -> Unit, val onSave: ActionCallbacks, val onClear: ActionCallbacks, val onRemove: ActionCallbacks, val fieldValues: MutableState<Any?>, val repository: PdfViewModel, val context: Context, val pageCount: MutableState<Any?>, val loading: MutableState<Any?>, val error: MutableState<Any?>, val checked: MutableState<Any?>, val focused: MutableState<Any?>, val editing: MutableState<Any?>, val dirty: MutableState<Any?>, val saved: MutableState<Any?>, val visible: MutableState<Any?>, val selected: MutableState<Any?>, val highlighted: MutableState<Any?>, val expanded: MutableState<Any?>, val hovered: MutableState<Any?>, val pressed: MutableState<Any?>, val hasItems: State<Boolean>) : (LazyListScope) -> Unit {
  override fun invoke(LazyColumn: LazyListScope) {
    // Group names without duplicates, in the order the tools are declared
    val pageGroups = LinkedHashSet(ToolItem.entries.map { it.groupName }).toList()
    // Each group adds two items, title first and then its tools. With N groups the list holds 2N
    // items, plus one more when the footer is shown.
    for (group in pageGroups) {
      LazyColumn.item {
        ToolsSectionTitleLambda(group)
      }

      LazyColumn.item {
        ToolsGroupItems(enabled, group, selectedPage, onEdit, onSave, onClear, onRemove, fieldValues, repository, context, pageCount, loading, error, checked, focused, editing, dirty, saved, visible, selected, highlighted, expanded, hovered, pressed)
      }

    }

    // The footer is added only when hasItems is true at the time the list is built.
    if (hasItems.value) {
      LazyColumn.item(content = PreviewComposables.footerItem)
    }

  }
}
