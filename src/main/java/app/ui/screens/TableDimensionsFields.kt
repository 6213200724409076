/*
 * Shows a caption and two side-by-side numeric text fields for a table's width and height. Every
 * keystroke is written straight into one of two caller-owned string states. The text is stored as
 * typed, with no parsing or checks. The number keyboard is only a hint, so any string may reach
 * the states.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

internal class TableDimensionsFields(
    private val widthText: MutableState<String>,
    private val heightText: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(
                "Define las dimensiones de la tabla:",
                fontSize = 13.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Both fields take weight 1f inside the Row, so they split the width left after
                // the 12 dp gap equally. Its value comes only from widthText, which makes the
                // field fully controlled by that state.
                OutlinedTextField(
                    value = widthText.value,
                    onValueChange = { widthText.value = it },
                    label = { Text("Ancho") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = AppTheme.seedColor
                    ),
                    modifier = Modifier.weight(1f)
                )
                // Mirrors the width field but reads and writes heightText. Dropping onValueChange
                // would freeze the field, since its shown value is only the state.
                OutlinedTextField(
                    value = heightText.value,
                    onValueChange = { heightText.value = it },
                    label = { Text("Alto") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = AppTheme.seedColor
                    ),
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}
