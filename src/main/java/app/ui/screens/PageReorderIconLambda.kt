/*
 * Draws a page's reorder down-arrow, coloured by where that page sits among pageCount pages.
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

/**
 * index counts from zero: with pageCount 5, indices 0 to 3 get the primary colour and index 4 gets
 * onSurfaceVariant at 30% alpha.
 */
internal class PageReorderIconLambda(
    private val index: Int,
    private val pageCount: Int
) {
    @Composable
    operator fun invoke() {
        // The last page can't move further down, so its arrow is dimmed
        Icon(Icons.Default.KeyboardArrowDown, "Bajar", Modifier.size(20.dp),
            when { index < pageCount - 1 -> MaterialTheme.colorScheme.primary; else -> MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.3f) })
    }
}
