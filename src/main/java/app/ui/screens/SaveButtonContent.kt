/*
 * Supplies the content of a save button: a 16 dp download icon, a 6 dp gap and the label Guardar.
 * The RowScope receiver means it must be called inside a Row, such as a Button's content lambda.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun RowScope.SaveButtonContent() {
    Icon(
        imageVector = Icons.Filled.FileDownload,
        contentDescription = null,
        modifier = Modifier.size(16.dp),
    )
    // The gap keeps the icon from touching the label.
    Spacer(modifier = Modifier.width(6.dp))
    Text("Guardar")
}
