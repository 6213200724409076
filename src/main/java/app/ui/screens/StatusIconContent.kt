/*
 * Shows a success icon when the observed result is a SuccessResult, and an error icon in the
 * theme's error color otherwise, including when the result is null.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.result.OperationResult
import app.result.SuccessResult

class StatusIconContent(private val state: State<OperationResult?>) {

    @Composable
    operator fun invoke() {
        // Reading state.value during composition makes this icon recompose whenever the State
        // changes. The icon and its tint each check the value, and both checks see the same value.
        Icon(
            if (state.value is SuccessResult) Icons.Default.CheckCircle
            else Icons.Default.Error,
            contentDescription = null,
            tint = if (state.value is SuccessResult) Color(0xFF43A047)
            else MaterialTheme.colorScheme.error
        )
    }
}
