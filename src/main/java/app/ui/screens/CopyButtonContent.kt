/*
 * Draws a copy button's content, an icon and a label that both follow the one copied flag, so the
 * caller only flips that state to switch between the copy and copied looks.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun RowScope.CopyButtonContent(copied: MutableState<Boolean>) {
    // The check icon shows while copied is true and the copy icon otherwise, at a fixed 16dp.
    Icon(
        imageVector = if (copied.value) Icons.Default.Check else Icons.Default.ContentCopy,
        contentDescription = null,
        modifier = Modifier.size(16.dp),
    )
    Spacer(Modifier.width(6.dp))
    // The label reads from the same flag as the icon, so the two always change together.
    Text(if (copied.value) "Copiado" else "Copiar")
}
