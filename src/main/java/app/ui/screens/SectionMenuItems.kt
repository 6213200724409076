/*
 * Draws the Markdown editor's dropdown items from three untyped arguments, cast to a launcher and
 * two states. The first item opens a file through the launcher. The others export as Markdown, PDF
 * or HTML, each one a StateResetLambda with its own code.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Code
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.activity.result.ActivityResultLauncher
import app.actions.StateResetLambda

/** SectionContent's kind 1: the Markdown editor's menu items. */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun SectionMenuItems(info: Any?, action: Any?, toggle: Any?) {
    // The reset items get both states. The first item instead gets the callbacks and
    // only state.
    val state = action as MutableState<Any?>
    // A null argument, or one that is not a state, throws at these casts before any item is drawn.
    val otherState = toggle as MutableState<Any?>
    // FilePickerAction is built anew on each composition with mode 1, unlike the remembered export
    // actions below.
    DropdownMenuItem(
        text = { Text("Abrir archivo") },
        onClick = FilePickerAction(info as ActivityResultLauncher<Any?>, state, 1),
        leadingIcon = MarkdownFileOpenIconLambda,
    )
    HorizontalDivider()
    DropdownMenuItem(
        text = { Text("Exportar .md") },
        onClick = remember { StateResetLambda(state, otherState, 6) },
        leadingIcon = { SaveIconLambda() },
    )
    DropdownMenuItem(
        text = { Text("Exportar PDF") },
        onClick = remember { StateResetLambda(state, otherState, 7) },
        leadingIcon = { Icon(Icons.Default.PictureAsPdf, null) },
    )
    DropdownMenuItem(
        text = { Text("Exportar HTML") },
        onClick = remember { StateResetLambda(state, otherState, 8) },
        leadingIcon = { Icon(Icons.Default.Code, null) },
    )
}
