/*
 * Renders the filled back-arrow icon with accessibility label "Volver". It adds no click handling
 * of its own.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object MergeToolBackIcon {

    @Composable
    operator fun invoke() {
        Icon(Icons.Default.ArrowBack, "Volver")
    }
}
