/*
 * A composable body that draws one icon; callers share the companion's INSTANCE rather than create
 * new objects.
 */
package app.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.NavigateNext
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * White 18 dp forward arrow. It has no content description, so it is decorative, and the
 * auto-mirrored icon flips in right-to-left layouts.
 */
class WhiteNavigateNextIconLambda : @Composable () -> Unit {
    companion object {
        /**
         * Built when the companion initializes, so all uses share one object.
         */
        val INSTANCE = WhiteNavigateNextIconLambda()
    }

    @Override
    @Composable
    override fun invoke() {
        // Arguments are positional: image vector, content description, modifier, tint.
        Icon(
            Icons.AutoMirrored.Filled.NavigateNext,
            null,
            Modifier.size(18.dp),
            Color.White
        )
    }
}
