/*
 * Wraps an 18 dp image icon with no content description in a private object, so that the object
 * itself can be called like a composable through its invoke operator.
 */
package app.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Image
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private object ConvertScreenIconLambda {
    @Composable
    operator fun invoke() {
        Icon(
            Icons.Default.Image, null,
            modifier = Modifier.size(18.dp)
        )
    }
}
