/*
 * Draws a 16 dp search icon with no content description. It takes a RowScope so it can serve as a
 * row's content.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object SearchIconLambda {
    @Composable
    fun invoke(receiver: RowScope) {
        Icon(Icons.Default.Search, null, Modifier.size(16.dp))
    }
}
