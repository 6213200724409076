/*
 * Full-width outlined text field bound both ways to a shared string state: each edit is written
 * back into textState, and the field shows that value on the next composition. It grows from one
 * to five lines and uses the theme seed colour for its focused border.
 */
package app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.theme.AppTheme

class InPlaceEditorTextField(
    private val textState: MutableState<String>
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        OutlinedTextField(
            value = textState.value,
            onValueChange = { textState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = ScreenComposables.playShadeRow,
            maxLines = 5,
            minLines = 1,
            colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = AppTheme.seedColor)
        )
    }
}
