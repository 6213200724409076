/*
 * Emits a back-arrow icon with a Spanish accessibility label, taking its size and tint from the
 * Icon defaults.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object SignToolBackIconLambda {
    @Composable
    operator fun invoke() {
        Icon(Icons.Default.ArrowBack, contentDescription = "Volver")
    }
}
