/*
 * Holds the icon-and-label content of a take-photo button as an object whose RowScope invoke
 * extension is called from within a button's row content.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object TakePhotoButtonLambda {
    @Composable
    operator fun RowScope.invoke() {
        Icon(Icons.Default.CameraAlt, contentDescription = null, modifier = Modifier.size(20.dp))
        // An 8 dp gap separates the 20 dp icon from the label.
        Spacer(Modifier.width(8.dp))
        Text("Tomar foto")
    }
}
