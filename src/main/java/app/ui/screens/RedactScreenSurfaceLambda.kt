/*
 * Draws a full-width surface with 8 dp rounded corners inside a lazy list item and fills it with
 * RedactHintTextLambda's shared instance.
 */
package app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class RedactScreenSurfaceLambda {

    companion object {
        val INSTANCE = RedactScreenSurfaceLambda()
    }

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // primaryContainer at 40% alpha keeps the tint light, so whatever lies beneath the surface
        // still shows through.
        Surface(Modifier.fillMaxWidth(), shape = RoundedCornerShape(8.dp), color = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.4f), content = { RedactHintTextLambda.INSTANCE() })
    }
}
