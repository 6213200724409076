package app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class FormFieldLabel(private val item: app.ui.components.FormField) {
    @androidx.compose.runtime.Composable
    operator fun invoke() {
        androidx.compose.material3.Text(
            text = item.label,
            modifier = androidx.compose.ui.Modifier.padding(
                6.dp,
                2.dp
            ),
            color = androidx.compose.material3.MaterialTheme.colorScheme.onSecondaryContainer,
            fontSize = 10.sp
        )
    }
}
