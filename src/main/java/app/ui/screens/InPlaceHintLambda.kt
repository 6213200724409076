/*
 * Shows a single hint row that tells the user to tap anywhere in the document to add a note. It
 * has no parameters or state, so every call draws the same row.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.TouchApp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object InPlaceHintLambda {
    @Composable
    operator fun invoke() {
        // The row spans the full width, with 12 dp side padding and 6 dp top and bottom padding.
        val hintModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp)
        // spacedBy leaves 6 dp between the icon and the text, and CenterVertically lines the 14 dp
        // icon up with the 11 sp text.
        Row(
            modifier = hintModifier,
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon and the text use the same ARGB colour, so they read as one element.
            Icon(
                imageVector = Icons.Default.TouchApp,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = Color(0xFF6A1B9A)
            )
            Text(
                text = "Toca cualquier punto del documento para añadir una nota",
                color = Color(0xFF6A1B9A),
                fontSize = 11.sp
            )
        }
    }
}
