/*
 * Renders an editable file name with its fixed extension as a suffix, and below it a preview of
 * the Descargas path where the file will be saved. The name lives in a MutableState owned by the
 * caller, so each keystroke updates that state and the preview is recomputed on the next
 * recomposition.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Compose lambda — campo del nombre de archivo y ruta en la que se guardará. */
class SaveFieldContent(
    private val fileNameState: MutableState<String>,
    private val fileExtension: String,
) {

    /** Nombre vacío o en blanco se guarda como "documento". */
    @Composable
    operator fun invoke() {
                Column(modifier = Modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The extension is shown as a suffix outside the edited value, so the state
                    // holds only the base name.
                    OutlinedTextField(
                        value = fileNameState.value,
                        onValueChange = { fileNameState.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true,
                        suffix = { Text(text = ".$fileExtension") },
                    )
                    // The name is trimmed before the blank check, so "  informe " with extension
                    // pdf previews as Descargas/informe.pdf, and "   " falls back to documento.
                    val cleanName = fileNameState.value.trim().ifBlank { "documento" }
                    Text(
                        text = "Se guardará en: Descargas/$cleanName.$fileExtension",
                        fontSize = 11.sp,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
        }
}
