/*
 * Shows the save options of an in-place editor in one of two exclusive modes chosen by isRenaming.
 * In the default mode, the user sees a note that changes are saved as a new PDF in Downloads and a
 * checkbox bound to compressOnSave. In renaming mode, a single-line field edits fileName instead.
 * All three states belong to the caller, and this composable only reads them and writes user input
 * back.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

@Composable
fun InPlaceEditorSaveOptions(
    fileName: MutableState<String>, compressOnSave: MutableState<Boolean>, isRenaming: MutableState<Boolean>
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Switching modes hides the checkbox but leaves compressOnSave's value untouched.
        if (!isRenaming.value) {
            Text("Los cambios se guardarán como un PDF nuevo en tu carpeta de Descargas.", fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = compressOnSave.value, onCheckedChange = { compressOnSave.value = it }, colors = CheckboxDefaults.colors(checkedColor = AppTheme.accentColor))
                Text("Comprimir antes de guardar", fontSize = 13.sp)
            }
        } else {
            Text("Nombre del nuevo archivo:", fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            // Every edit, including one that clears the field, is written straight into fileName.
            // The text shown always mirrors that state.
            OutlinedTextField(value = fileName.value, onValueChange = { fileName.value = it }, modifier = Modifier.fillMaxWidth(), singleLine = true, colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = AppTheme.accentColor))
        }
    }
}
