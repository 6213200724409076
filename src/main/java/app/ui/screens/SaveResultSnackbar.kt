/*
 * Reports a save result in a snackbar. A null uri means failure; otherwise "informe" and "pdf"
 * give "Guardado en: Descargas/informe.pdf".
 */
package app.ui.screens

import android.net.Uri
import androidx.compose.material3.SnackbarHostState

suspend fun showSaveResultSnackbar(
    snackbarHost: SnackbarHostState,
    uri: Uri?,
    fileName: String, extension: String
) {
    snackbarHost.showSnackbar(
        if (uri != null) "Guardado en: Descargas/$fileName.$extension"
        else "Error al guardar. Reintenta."
    )
}
