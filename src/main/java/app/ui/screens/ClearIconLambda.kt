/*
 * Invoking the object from composable code draws the Material clear icon, with "Limpiar" as its
 * content description.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object ClearIconLambda {
    @Composable
    operator fun invoke() {
        Icon(Icons.Default.Clear, "Limpiar")
    }
}
