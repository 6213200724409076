/*
 * Shows the eye icon for a password field's show or hide toggle, and reads visibilityState on each
 * composition.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class PasswordVisibilityIcon(
    private val visibilityState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // While the password is visible the crossed-out eye is shown, and otherwise the open eye.
        Icon(
            imageVector = if (visibilityState.value) Icons.Default.VisibilityOff else Icons.Default.Visibility,
            contentDescription = null
        )
    }
}
