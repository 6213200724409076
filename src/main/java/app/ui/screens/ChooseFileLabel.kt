/*
 * Draws the inside of a file-picking button: an 18 dp image icon, an 8 dp gap and the label
 * "Elegir imagen o PDF", placed in the row that the caller supplies.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Image
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ChooseFileLabel {
    @Composable
    operator fun invoke(
        scope: RowScope
    ) {
        // The content description is null, so accessibility services announce only the text label
        // beside the icon.
        Icon(
            Icons.Default.Image,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(Modifier.width(8.dp))
        Text("Elegir imagen o PDF")
    }
}
