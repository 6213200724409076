/*
 * Lets the user pick a rotation angle: one radio row per choice writes its angle into
 * selectedAngle and shows as selected while the state equals it, with 0 meaning restore the
 * original.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

@Composable
internal fun RotateDialogContent(selectedAngle: MutableState<Int>) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The rows are fixed in the order 90, 180, 270, 0, and if selectedAngle holds any other
        // value, no row shows as selected.
        listOf(90, 180, 270, 0).forEach { angle ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                RadioButton(
                    selected = selectedAngle.value == angle,
                    onClick = { selectedAngle.value = angle },
                    colors = RadioButtonDefaults.colors(selectedColor = AppTheme.seedColor),
                )
                // Spanish suffixes: 90 is clockwise, 270 counterclockwise, 180 flip, and only 0
                // reaches the else branch.
                val label = when (angle) {
                    90 -> "(horario)"
                    270 -> "(antihorario)"
                    180 -> "(voltear)"
                    else -> "(restaurar original)"
                }
                // For example, 270 renders as "270° (antihorario)".
                Text("$angle° $label")
            }
        }
    }
}
