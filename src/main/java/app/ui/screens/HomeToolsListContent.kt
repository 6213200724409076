/*
 * Lays out four tool cards as a two-by-two grid followed by 24 dp of space, and passes the index
 * of the tapped card to onToolSelected. Each row puts 10 dp between its two cards, and the column
 * puts 10 dp between the rows. The indexes run in reading order: signing is 0, compression 1,
 * merging 2 and OCR 3, so any handler of onToolSelected must use the same numbering.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Compress
import androidx.compose.material.icons.filled.DocumentScanner
import androidx.compose.material.icons.filled.Draw
import androidx.compose.material.icons.filled.MergeType
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

@Composable
fun LazyItemScope.HomeToolsListContent(onToolSelected: (Int) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // Both cards in a row use weight(1f), so they split the width left after the 10 dp gap
            // equally.
            ToolCard(
                modifier = Modifier.weight(1f),
                icon = Icons.Default.Draw,
                title = "Firmar PDF",
                subtitle = "Añade tu firma dibujada",
                iconBg = AppTheme.seedColor,
                onClick = { onToolSelected(0) },
            )
            ToolCard(
                modifier = Modifier.weight(1f),
                icon = Icons.Default.Compress,
                title = "Comprimir",
                subtitle = "Reduce el tamaño del PDF",
                iconBg = Color(0xFF0EA5E9),
                onClick = { onToolSelected(1) },
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            ToolCard(
                modifier = Modifier.weight(1f),
                icon = Icons.Default.MergeType,
                title = "Combinar",
                subtitle = "Une varios PDFs en uno",
                iconBg = Color(0xFF10B981),
                onClick = { onToolSelected(2) },
            )
            ToolCard(
                modifier = Modifier.weight(1f),
                icon = Icons.Default.DocumentScanner,
                title = "OCR",
                subtitle = "Extrae texto de imágenes",
                iconBg = AppTheme.accentColor,
                onClick = { onToolSelected(3) },
            )
        }
    }
    // The spacer sits outside the column, so its 24 dp comes after the whole grid rather than
    // between the rows.
    Spacer(Modifier.height(24.dp))
}
