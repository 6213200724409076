/*
 * Builds a font-size chip label that shows the size as a whole number, white when it equals the
 * format's current size and the theme's on-surface color otherwise.
 */
package app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * toInt truncates, so 12.5 shows as "12", but the color check still compares the exact float.
 */
internal fun FontSizeChipLabel(
    size: Float,
    format: TextFormat,
): @Composable () -> Unit = {
    Text(text = size.toInt().toString(), modifier = Modifier.padding(horizontal = 6.dp, vertical = 4.dp), color = if (format.fontSize == size) Color.White else MaterialTheme.colorScheme.onSurface, fontSize = 11.sp)
}
