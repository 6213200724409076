package app.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Ícono X de cerrar con tinte semitransparente. */
fun CloseIconContent(tint: Color): @Composable () -> Unit = {
    Icon(
        Icons.Default.Close,
        contentDescription = null,
        modifier = Modifier.size(16.dp),
        tint = tint.copy(alpha = 0.7f)
    )
}
