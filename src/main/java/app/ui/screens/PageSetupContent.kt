/*
 * Builds a page-setup form with two rows of filter chips, one for orientation and one for paper
 * size. Each chip compares the caller-owned MutableState with its own value to decide whether it
 * is selected, and writes that value back on click. Recomposition then moves the highlight, and
 * the caller reads the choice from the same state.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

/**
 * In orientationState, true means landscape and false means portrait. paperSizeState should hold
 * one of the chip labels; any other string leaves no size chip selected.
 */
internal class PageSetupContent(
    private val orientationState: MutableState<Boolean>,
    private val paperSizeState: MutableState<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text("Orientación:", fontSize = 13.sp)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                listOf(Pair(false, "Vertical"), Pair(true, "Horizontal")).forEach { (landscape, label) ->
                    val sel = orientationState.value == landscape
                    // Selected chips use the app seed colour with white labels. Clicking a chip
                    // that is already selected writes the same value again, so a chip never
                    // deselects.
                    FilterChip(sel, { orientationState.value = landscape }, { Text(label) },
                        colors = FilterChipDefaults.filterChipColors(selectedContainerColor = AppTheme.seedColor, selectedLabelColor = Color.White))
                }
            }
            Text("Tamaño:", fontSize = 13.sp)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                listOf("A4", "A3", "Letter", "Legal").forEach { s ->
                    val sel = paperSizeState.value == s
                    FilterChip(sel, { paperSizeState.value = s }, { Text(s) },
                        colors = FilterChipDefaults.filterChipColors(selectedContainerColor = AppTheme.seedColor, selectedLabelColor = Color.White))
                }
            }
        }
    }
}
