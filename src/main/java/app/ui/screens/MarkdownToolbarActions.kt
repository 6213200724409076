/*
 * Draws the Markdown editor's top-bar actions in order: a toggle that flips the preview flag, an
 * overflow button, and the dropdown menu that button opens. The overflow button and the menu share
 * menuState, so the button opens the menu by writing true and a dismissal closes it by writing
 * false. The menu's items come from SectionContent, which gets the same launcher and export-format
 * state.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.activity.result.ActivityResultLauncher

/**
 * The Markdown editor's top-bar actions (ScreenContentLambda's kind 0): the edit/preview toggle,
 * the overflow button and its menu. previewState holds the preview flag, menuState the menu's
 * Boolean, exportFormatState the export format the menu items set.
 */
class MarkdownToolbarActions(
	private val openLauncher: ActivityResultLauncher<Any?>,
	private val previewState: MutableState<Any?>,
	private val menuState: MutableState<Any?>,
	private val exportFormatState: MutableState<Any?>
) {
	/**
	 * The suppression covers the cast of exportFormatState to MutableState<Any> in the menu
	 * content.
	 */
	@Suppress("UNCHECKED_CAST")
	@Composable
	operator fun invoke(scope: RowScope) {
		// The click negates the stored Boolean, so previewState must already hold a Boolean before
		// the first tap.
		IconButton(
			onClick = { previewState.value = !(previewState.value as Boolean) },
			// MarkdownEditToggleIcon: the mode the button switches to.
			content = { if (previewState.value as Boolean) Icon(Icons.Default.Edit, "Editar") else Icon(Icons.Default.Visibility, "Vista previa") }
		)
		// This button only opens the menu; closing it happens in the menu's dismiss callback.
		IconButton(
			onClick = { menuState.value = true },
			content = { MarkdownMoreVertIcon() }
		)
		// The cast to Boolean throws if menuState holds anything else. That is why the
		// kind 0 constructor must be given a Boolean state.
		DropdownMenu(
			expanded = menuState.value as Boolean,
			onDismissRequest = { menuState.value = false },
			content = { SectionContent(openLauncher, menuState, exportFormatState as MutableState<Any>, 1)() }
		)
	}
}
