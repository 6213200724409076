/*
 * Draws the top bar of the PDF metadata screen as a single row: a back-arrow button that calls
 * onBackClick, followed by a bold 18 sp title. The row pads itself below the system status bar, so
 * it can sit at the very top of the screen.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun MetadataTopBarContent(onBackClick: () -> Unit) {
    // statusBarsPadding comes before padding, so the status bar inset is applied first and the 4
    // dp margin is added inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(horizontal = 4.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onBackClick) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }

        // weight(1f) gives the title all the width left after the icon button.
        Text(
            text = "Metadatos del PDF",
            modifier = Modifier.weight(1f).padding(start = 4.dp),
            fontWeight = FontWeight.Bold,
            fontSize = 18.sp,
        )
    }
}
