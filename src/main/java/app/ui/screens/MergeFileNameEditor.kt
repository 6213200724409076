/*
 * Builds the file-name editor for a merged PDF: a single-line field bound to the caller's state, a
 * PDF suffix, and a preview of where the file is saved.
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

internal fun MergeFileNameEditor(fileName: MutableState<String>): @Composable () -> Unit = {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Nombre del archivo:", fontSize = 13.sp)
        OutlinedTextField(
            value = fileName.value,
            onValueChange = { fileName.value = it },
            modifier = Modifier.fillMaxWidth(),
            suffix = { PdfExtensionLabel() },
            singleLine = true,
        )
        // Blank input falls back to the default, so "  " previews as OptiPro_Combinado.pdf;
        // trimming affects only the preview.
        val preview = fileName.value.trim().ifBlank { "OptiPro_Combinado" }
        Text(
            "Se guardará en: Descargas/$preview.pdf",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 11.sp,
        )
    }
}
