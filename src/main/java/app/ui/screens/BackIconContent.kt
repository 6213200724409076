/*
 * Draws the back arrow, mirrored in right-to-left layouts, with "Volver" read out by accessibility
 * services.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun BackIconContent() {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, "Volver")
}
