/*
 * Shows the selected page format as an orientation icon, a bold "name — orientation" title and its
 * size in millimetres. Both inputs are state holders read during composition, so changing either
 * one redraws the label.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.StayCurrentLandscape
import androidx.compose.material.icons.filled.StayCurrentPortrait
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

@Composable
fun PageSizeLabelContent(pageSizeName: MutableState<String>, isLandscape: MutableState<Boolean>) {
    Column(
        Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Any name other than A3, Letter or Legal falls back to the 210×297 mm pair, though the
        // title still shows the given name. Landscape swaps the two numbers, e.g. Letter with
        // isLandscape true gives "279×216 mm" and "Horizontal".
        val (dims, orientLabel) = when (pageSizeName.value) {
            "A3" -> if (isLandscape.value) "420×297 mm" to "Horizontal" else "297×420 mm" to "Vertical"
            "Letter" -> if (isLandscape.value) "279×216 mm" to "Horizontal" else "216×279 mm" to "Vertical"
            "Legal" -> if (isLandscape.value) "356×216 mm" to "Horizontal" else "216×356 mm" to "Vertical"
            else -> if (isLandscape.value) "297×210 mm" to "Horizontal" else "210×297 mm" to "Vertical"
        }
        // The icon has a null content description, so the title text carries the meaning.
        Icon(
            if (isLandscape.value) Icons.Default.StayCurrentLandscape
            else Icons.Default.StayCurrentPortrait,
            null, modifier = Modifier.size(40.dp), tint = AppTheme.seedColor
        )
        Text("${pageSizeName.value} — $orientLabel", fontWeight = FontWeight.Bold)
        Text(dims, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
    }
}
