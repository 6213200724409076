/*
 * Emits a full-width surface with rounded corners in the theme's primary colour, with a 16 dp
 * spacer above and below. Because it extends LazyItemScope, it is meant to be called inside a lazy
 * list item.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.HomeSurfaceItemContent() {
    // The spacers give the item its vertical gaps, because the surface sets no padding of its own.
    Spacer(modifier = Modifier.height(16.dp))
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        color = MaterialTheme.colorScheme.primary,
    ) {
    }
    Spacer(modifier = Modifier.height(16.dp))
}
