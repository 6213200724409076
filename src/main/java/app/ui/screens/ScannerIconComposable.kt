/*
 * Draws the large document-scanner icon in the app's seed color.
 */
package app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DocumentScanner
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

@Composable
internal fun ScannerIconComposable() {
  // The padding comes after the size, so the 100 dp box keeps its size and the glyph draws in the
  // inner 52 dp (100 − 2×24).
  Icon(Icons.Default.DocumentScanner, null, Modifier.size(100.dp).padding(24.dp), AppTheme.seedColor)
}
