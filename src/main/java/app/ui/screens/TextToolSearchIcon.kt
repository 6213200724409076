/*
 * Renders the filled search icon with a null description, so accessibility services treat it as
 * decorative.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object TextToolSearchIcon {
    @Composable
    operator fun invoke() {
        Icon(Icons.Default.Search, null)
    }
}
