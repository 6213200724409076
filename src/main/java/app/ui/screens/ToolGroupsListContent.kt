/*
 * Acts as the LazyColumn content lambda. When invoked with the LazyListScope, it reads the group
 * names from ToolItem.entries and, for each group, adds one item with the title and one item
 * holding all of that group's tiles. Every constructor state and launcher except hasItems passes
 * unchanged to ToolsGroupItems, so the tiles read and change the screen's own state.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import android.net.Uri
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.activity.result.ActivityResultLauncher
import app.pdf2.PdfViewModel

/**
 * Builds the rows of a LazyColumn. Each tool group gets a title row and then its tools, and an
 * optional footer comes last.
 */
class ToolGroupsListContent(val allowAll: Boolean, val selectedTool: MutableState<Any?>, val onLocked: () -> Unit, val mergeLauncher: ActivityResultLauncher<Any?>, val insertImageLauncher: ActivityResultLauncher<Any?>, val pdfLauncher: ActivityResultLauncher<Any?>, val activeScreen: MutableState<PdfAction?>, val repository: PdfViewModel, val context: Context, val mergeHandler: MutableState<Any?>, val pickedUri: MutableState<Uri?>, val rotateEnabled: MutableState<Boolean>, val splitPages: MutableState<Int>, val splitEnabled: MutableState<Boolean>, val passwordScope: MutableState<String>, val passwordEnabled: MutableState<Boolean>, val signEnabled: MutableState<Boolean>, val addTextEnabled: MutableState<Boolean>, val annotateEnabled: MutableState<Boolean>, val organizeEnabled: MutableState<Boolean>, val redactEnabled: MutableState<Boolean>, val translateEnabled: MutableState<Boolean>, val activeTask: MutableState<Any?>, val hasItems: State<Boolean>) : (LazyListScope) -> Unit {
  override fun invoke(list: LazyListScope) {
    // Group names without duplicates, in the order the tools are declared
    val groups = LinkedHashSet(ToolItem.entries.map { it.category }).toList()
    // Each group adds two items, title first and then its tools. With N groups the list holds 2N
    // items, plus one more when the footer is shown.
    for (group in groups) {
      // ToolsSectionTitleLambda(group) builds a composable that is called at once, inside the
      // item.
      list.item { ToolsSectionTitleLambda(group)() }

      // Items are added without keys, so they are identified by position. Adding or reordering
      // groups shifts which item is which.
      list.item {
        // All of a group's tiles form a single lazy item, so the whole group is composed and
        // scrolled as one unit.
        ToolsGroupItems(allowAll, group, selectedTool, onLocked, mergeLauncher, insertImageLauncher, pdfLauncher, activeScreen, repository, context, mergeHandler, pickedUri, rotateEnabled, splitPages, splitEnabled, passwordScope, passwordEnabled, signEnabled, addTextEnabled, annotateEnabled, organizeEnabled, redactEnabled, translateEnabled, activeTask)
      }

    }

    // The footer is added only when hasItems is true at the time the list is built.
    if (hasItems.value) {
      // The footer is only 16 dp of empty space after the last group.
      list.item { Spacer(Modifier.height(16.dp)) }
    }

  }
}
