/*
 * Draws the content of an add-area button: a 16 dp plus icon, a 4 dp gap and the label. It lays
 * these out inside the caller's Row through the RowScope receiver.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object AddAreaButtonLabel {
    @Composable
    operator fun RowScope.invoke() {
        // With a null content description, accessibility services announce only the text that
        // follows.
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        Spacer(Modifier.width(4.dp))
        Text("Agregar área")
    }
}
