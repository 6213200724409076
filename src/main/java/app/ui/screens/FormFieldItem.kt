/*
 * Renders one PDF form field for editing: a header row with an icon, the field name and a badge
 * showing the field's type, then either a checkbox or a text field, chosen by that type. The value
 * arrives as a string and every edit goes back only through onValueChange, so the caller owns the
 * state and must pass the updated value back in. A checkbox reads several text spellings as
 * checked but always writes back "true" or "false".
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.FormField
import app.theme.AppTheme
import java.util.Locale

@Composable
internal fun FormFieldItemContent(
    item: FormField,
    value: String,
    icon: ImageVector,
    onValueChange: (String) -> Unit
) {
    val tint = AppTheme.seedColor
    Column(modifier = Modifier.padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Icon(icon, null, tint = tint, modifier = Modifier.size(18.dp))
            // weight(1f) gives the name all width left over, which pushes the type badge to the
            // end of the row.
            Text(item.name, fontWeight = FontWeight.Medium, fontSize = 14.sp, modifier = Modifier.weight(1f))
            Surface(shape = RoundedCornerShape(4.dp), color = MaterialTheme.colorScheme.secondaryContainer) {
                Text(formFieldLabel(item), modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp), fontSize = 11.sp, color = MaterialTheme.colorScheme.onSecondaryContainer)
            }
        }
        Spacer(Modifier.height(8.dp))
        // The type match is exact and case-sensitive, so a type of "Checkbox" gets the text field
        // instead.
        if (item.type == "checkbox") {
            // Checkbox values are stored as text; these spellings count as checked.
            val checked = value.lowercase(Locale.ROOT) in listOf("true", "yes", "on", "1")
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Keyed on onValueChange, the wrapper lambda is reused across recompositions until
                // the caller passes a new callback. A box stored as "on" is saved as "true" once
                // toggled.
                val onCheckedChange = remember(onValueChange) { { isChecked: Boolean -> onValueChange(isChecked.toString()) } }
                Checkbox(checked = checked, onCheckedChange = onCheckedChange, colors = CheckboxDefaults.colors(checkedColor = tint))
                Text(if (checked) "Marcado" else "Sin marcar", fontSize = 14.sp)
            }
        } else {
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("Escribe aquí") },
                singleLine = item.type != "text",
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = tint)
            )
        }
    }
}

/** The type badge of a field: its type as the PDF names it. */
private fun formFieldLabel(item: FormField): String = item.type
