/*
 * Draws one item of a lazy list built from (number, text) pairs, and kind chooses its look. Kind 0
 * wraps a HighlightedMatchRow in a rounded, slightly raised surface. Any other kind shows a
 * SearchHitCard.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

class ListItemContent(
    private val kind: Int,
    private val valueState: MutableState<String>,
    private val items: List<Pair<Int, String>>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        i: Int
    ) {
        when (kind) {
            0 -> {
                // i must be a valid index into items, or the lookup throws
                // IndexOutOfBoundsException.
                val option = items[i]
                Surface(
                    shape = RoundedCornerShape(8.dp),
                    color = MaterialTheme.colorScheme.surface,
                    shadowElevation = 1.dp
                ) {
                    // Passes the query state itself rather than its text, then invokes the
                    // constructed row with the trailing ().
                    HighlightedMatchRow(
                        lineNumber = option.first,
                        queryState = valueState,
                        lineText = option.second
                    )()
                }
            }

            else -> {
                val option = items[i]
                // Reads valueState.value here, so this item recomposes whenever the query text
                // changes.
                SearchHitCard(option.first, option.second, valueState.value)
            }
        }
    }
}
