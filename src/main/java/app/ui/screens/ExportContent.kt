/*
 * Shows the outcome of an operation as a message and, when a SuccessResult carries a uri, adds two
 * buttons: one copies the file to Descargas, the other opens it in a viewer app. The save button
 * and saveToDownloadsAsync share savingState. The flag is set to true before the copy starts and
 * back to false after the toast, and the button reads it for enabled, so it stays disabled while a
 * copy runs. Both the copy and openDocument take the file name from the uri's last path segment.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.pdf.getMimeType
import app.pdf.saveToDownloads
import app.result.ErrorResult
import app.result.OperationResult
import app.result.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
internal fun ExportContent(
    result: OperationResult,
    savingState: MutableState<Boolean>,
    context: Context,
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Shows the message for success and error results. Any other result shows empty text.
        Text(
            when (result) {
                is SuccessResult -> result.message
                is ErrorResult -> result.message
                else -> ""
            },
        )

        // Only a SuccessResult can supply a uri; an error, or a success whose uri is null, shows
        // the message with no buttons.
        val uri = (result as? SuccessResult)?.uri
        if (uri != null) {
            Button(
                onClick = {
                    context.saveToDownloadsAsync(uri, savingState)
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = !savingState.value,
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF43A047)),
            ) {
                // The label stays the same while a save runs; the button is disabled instead.
                SaveToDownloadsButtonContent(savingState = savingState)
            }

            OutlinedButton(
                onClick = {
                    context.openDocument(uri)
                },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text("Abrir")
            }
        }
    }
}

/** Copies [uri] to Descargas on the IO dispatcher; savingState is true while the copy runs. */
internal fun Context.saveToDownloadsAsync(uri: Uri, savingState: MutableState<Boolean>) {
    // Set before launching, so the button is disabled from the next recomposition even before the
    // IO work begins.
    savingState.value = true
    // MainScope runs on the main thread, so the toast and the state writes happen there; a new
    // scope is created for each call and is not tied to the composition.
    MainScope().launch {
        val saved = withContext(Dispatchers.IO) { saveToDownloads(this@saveToDownloadsAsync, uri, uri.lastPathSegment) }
        // A null result from saveToDownloads is reported with the failure toast.
        Toast.makeText(this@saveToDownloadsAsync, if (saved != null) "Guardado en Descargas" else "No se pudo guardar en Descargas", Toast.LENGTH_SHORT).show()
        savingState.value = false
    }
}

/** Opens [uri] in an app that views its type. */
internal fun Context.openDocument(uri: Uri) {
    try {
        // When the uri has no last path segment, an empty name is passed to getMimeType.
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, getMimeType(uri.lastPathSegment ?: ""))
        // The read grant lets the viewer app read this uri, and NEW_TASK is needed because this
        // Context need not be an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    } catch (e: Exception) {
        // Any exception, such as no app handling the type, shows a toast with the file name
        // instead of crashing.
        Toast.makeText(this, "No se pudo abrir: " + uri.lastPathSegment, Toast.LENGTH_SHORT).show()
    }
}

@Composable
private fun SaveToDownloadsButtonContent(savingState: MutableState<Boolean>) {
    Text("Guardar en Descargas")
}
