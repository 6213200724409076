/*
 * Holds one back-arrow composable lambda for the search and replace header. It is created once
 * with the object and shared by every use.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object SearchReplaceBackIcon {
    /**
     * "Volver" is read by screen readers; the auto-mirrored arrow flips in right-to-left layouts.
     */
    val instance: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Volver")
    }
}
