/*
 * Shows a form field's label as small text in the secondary-container text colour, drawn when a
 * FormFieldLabel instance is called like a function.
 */
package app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.FormField

class FormFieldLabel(private val item: FormField) {
    /**
     * Because invoke is composable, FormFieldLabel(field)() works only inside composable code.
     */
    @Composable
    operator fun invoke() {
        // Padding is 6.dp horizontal and 2.dp vertical.
        Text(
            text = item.label,
            modifier = Modifier.padding(
                6.dp,
                2.dp
            ),
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            fontSize = 10.sp
        )
    }
}
