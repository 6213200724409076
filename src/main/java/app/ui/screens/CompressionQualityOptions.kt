/*
 * Lays out the CompressionQuality choices 8dp apart in a column, all bound to a MutableState the
 * caller owns. The state's type is non-null, so its value always equals exactly one entry, and
 * exactly one QualityOption is drawn as selected.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.CompressionQualityOptions(selection: MutableState<CompressionQuality>) {
    // One row per CompressionQuality entry, in declaration order. Tapping a row replaces the single shared
    // selection.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        for (value in CompressionQuality.values()) {
            val selected = selection.value == value
            QualityOption(value, selected) { selection.value = value }
        }
    }
}
