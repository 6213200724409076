/*
 * Draws a one-row read-only notice: a lock icon beside a short message saying editing is disabled,
 * with both drawn in the same color.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private object ReadOnlyBannerLambda {
    @Composable
    fun invoke() {
        // Navigation-bar insets are applied before the padding, so the row sits above the system
        // bar. Children are spaced 8 dp apart and centered vertically.
        Row(Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 16.dp, vertical = 10.dp), Arrangement.spacedBy(8.dp), Alignment.CenterVertically) {
            // No content description, because the text beside the icon already states the message.
            Icon(Icons.Default.Lock, null, Modifier.size(16.dp), tint = Color(4290721292L))
            Text("Modo solo lectura — la edición está deshabilitada", color = Color(4290721292L), fontSize = 12.sp)
        }
    }
}
