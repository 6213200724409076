/*
 * Draws the small up arrow for a row in a reorderable list. It is accented for every row except
 * the first.
 */
package app.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * Only the index is needed, since the first row is the only one that can't move up.
 */
internal class MoveUpArrowIcon(private val index: Int) {

  /**
   * As an operator, invoke lets a caller draw the icon with MoveUpArrowIcon(i)().
   */
  @Composable
  operator fun invoke() {
    // A positive index tints the arrow with the seed color. Zero or a negative value shows
    // the outline color at 30% alpha.
    Icon(
        imageVector = Icons.Default.KeyboardArrowUp,
        contentDescription = null,
        modifier = Modifier.size(16.dp),
        tint = if (index > 0) AppTheme.seedColor
               else MaterialTheme.colorScheme.outline.copy(alpha = 0.3f)
    )
  }
}
