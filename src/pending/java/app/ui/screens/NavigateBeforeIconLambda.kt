/*
 * Renders a stateless 18 dp white back-arrow icon, shared through one instance wherever a
 * no-argument composable lambda is expected.
 */
package app.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.NavigateBefore
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class NavigateBeforeIconLambda : @Composable () -> Unit {
    companion object {
        val INSTANCE = NavigateBeforeIconLambda()
    }

    @Override
    @Composable
    override fun invoke() {
        // The auto-mirrored arrow flips in right-to-left layouts, and the null description leaves
        // it unannounced.
        Icon(
            Icons.AutoMirrored.Filled.NavigateBefore,
            null,
            Modifier.size(18.dp),
            Color.White
        )
    }
}
