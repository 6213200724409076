/*
 * Supplies the content of a save-as-text button: a small save icon, a narrow gap, then the label
 * "Guardar .txt".
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The RowScope receiver fits a button's content slot, which lays the children out in a row; the
 * icon needs no description beside the text.
 */
internal val SaveTxtButtonLambda: @Composable RowScope.() -> Unit = {
    Icon(
        Icons.Default.Save,
        contentDescription = null,
        modifier = Modifier.size(16.dp)
    )
    Spacer(Modifier.width(4.dp))
    Text("Guardar .txt")
}
