/*
 * Shows one icon button that runs a ClearSearchAction built from the given view model and shared
 * state, with the action's argument and icon chosen by screen kind.
 */
package app.ui.screens

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.pdf2.PdfViewModel

/**
 * Screen kind 0 passes 0 to ClearSearchAction; any other value passes 2 and uses another icon.
 */
@Composable
fun SearchToolButtonContent(screenKind: Int, controller: PdfViewModel, state: MutableState<Int>) {
    // Only 0 gets its own branch; every other value, including negatives, falls to else.
    when (screenKind) {
        0 -> IconButton(
            onClick = ClearSearchAction(controller, state, 0),
            content = DialogLambdas.searchReplaceClearIcon
        )
        else -> IconButton(
            onClick = ClearSearchAction(controller, state, 2),
            content = TextToolComposables.clearIconLambda
        )
    }
}
