/*
 * Shows a lock icon with no content description, tinted with a fixed ARGB color instead of a theme
 * color; as a singleton it is one shared lambda.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Lambda

object LockIconContent : Lambda<Unit>(2), @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            Icons.Default.Lock,
            null,
            tint = Color(0xFF8E24AA)
        )
    }
}
