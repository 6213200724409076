/*
 * Draws the inside of a share button: a 16 dp share icon, a 4 dp gap and the label "Compartir",
 * placed in the caller's row.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ShareButtonContent {
    @Composable
    operator fun invoke(
        scope: RowScope
    ) {
        // The content description is null, so accessibility services announce only the label text.
        Icon(
            Icons.Default.Share,
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        Spacer(Modifier.width(4.dp))
        Text("Compartir")
    }
}
