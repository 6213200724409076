package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Draw
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Etiqueta "Dibujar firma →" del botón de firma. */
val DrawButtonLabel: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.Draw, null, modifier = Modifier.size(16.dp))
    Spacer(Modifier.width(6.dp))
    Text("Dibujar firma →")
}
