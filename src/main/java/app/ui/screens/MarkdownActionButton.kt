/*
 * Shows a "Guardar" text button. Its click handler is an ExportDocumentLambda built from the
 * format, extension, coroutine scope, snackbar host and the file-name, markdown and export-format
 * state holders.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.actions.ExportDocumentLambda
import kotlinx.coroutines.CoroutineScope

@Composable
fun MarkdownActionButton(
    format: String,
    context: Context,
    scope: CoroutineScope,
    fileName: MutableState<String>,
    markdown: MutableState<String>,
    exportFormat: MutableState<String?>,
    snackbarHostState: SnackbarHostState,
    extension: String
) {
    TextButton(
        onClick = ExportDocumentLambda(
            format,
            context,
            scope,
            fileName,
            markdown,
            exportFormat,
            snackbarHostState,
            extension
        ),
        content = { Text("Guardar") }
    )
}
