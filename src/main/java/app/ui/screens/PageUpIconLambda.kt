package app.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable

/**
 * Up arrow tinted primary when index > 0. Otherwise it is faded to 30% alpha so it reads as
 * unavailable.
 */
class PageUpIconLambda(
    private val index: Int,
) {

    @Composable
    operator fun invoke() {
        Icon(
            Icons.Default.KeyboardArrowUp,
            "Subir",
            modifier = Modifier.size(20.dp),
            tint = if (index > 0)
                MaterialTheme.colorScheme.primary
            else
                MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.3f)
        )
    }
}
