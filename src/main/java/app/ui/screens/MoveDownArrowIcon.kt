/*
 * Draws the small down arrow for a row in a reorderable list. It is accented for every row except
 * the last one of count.
 */
package app.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * Because it implements a composable function type, an instance can be passed directly where a
 * content lambda is expected.
 */
internal class MoveDownArrowIcon(private val index: Int, private val count: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Every index below count - 1 gets the seed colour, and the last one is dimmed. With count
        // 3, indices 0 and 1 are accented and index 2 is dimmed.
        val tint = if (index < count - 1) AppTheme.seedColor
        else MaterialTheme.colorScheme.outline.copy(0.3f)
        // The 16dp size matches the up arrow, so the two icons line up.
        Icon(Icons.Default.KeyboardArrowDown, null, Modifier.size(16.dp), tint)
    }
}
