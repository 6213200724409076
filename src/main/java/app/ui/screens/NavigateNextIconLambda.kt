/*
 * Draws the next-arrow icon with no content description. The auto-mirrored variant flips to point
 * the other way in right-to-left layouts.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.NavigateNext
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object NavigateNextIconLambda {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.NavigateNext,
            contentDescription = null
        )
    }
}
