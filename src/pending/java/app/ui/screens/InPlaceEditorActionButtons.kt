/*
 * The buttons read only locked and editedText and hand the editor's other shared states to action
 * objects built here: StartProcessingAction, ResetStateAction and SaveAsNewPdfAction. Those
 * objects receive the same MutableState instances the editor holds, so their writes to locked or
 * editedText redraw these buttons. busy, saving, saveError, the bounds, bitmap and selection
 * states, blocks and controller pass through unread.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.control.Controller
import app.pdf2.PdfViewModel
import app.theme.AppTheme
import kotlin.jvm.internal.Ref

/**
 * Botones de acción del editor.
 *
 * Mientras [locked] es falso muestra en una fila el botón principal y un
 * botón secundario que reinicia el estado. Si [locked] es verdadero, muestra
 * el botón de guardar, habilitado solo cuando el texto editado no está en blanco.
 */
@Composable
fun InPlaceEditorActionButtons(
    context: Context,
    uri: Uri,
    locked: MutableState<Boolean>,
    busy: MutableState<Boolean>,
    saving: MutableState<Boolean>,
    saveError: MutableState<String?>,
    nativeBounds: MutableState<Any?>,
    pageBounds: MutableState<Any?>,
    baseBitmap: MutableState<Any?>,
    selection: MutableState<Any?>,
    selectionPreview: MutableState<Any?>,
    originalText: MutableState<String>,
    editedText: MutableState<String>,
    viewModel: PdfViewModel,
    blocks: Ref.ObjectRef<List<Any>>,
    controller: Controller
) {
    // Reading locked.value subscribes to it, so when locked changes this block recomposes and
    // swaps the row for the save button, or back.
    if (!locked.value) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // StartProcessingAction is created anew on every recomposition, so it always holds the
            // current arguments, unlike the reset action below.
            Button(
                onClick = StartProcessingAction(
                    controller, busy, saving, saveError, context, uri, blocks,
                    viewModel, nativeBounds, pageBounds, baseBitmap, selection,
                    selectionPreview
                ),
                colors = ButtonDefaults.buttonColors(containerColor = AppTheme.seedColor)
            ) {
                Text("Extraer texto")
            }
            OutlinedButton(
                onClick = remember { ResetStateAction(locked, originalText, editedText, 2) }
            ) {
                Text("Reiniciar")
            }
        }
    } else {
        // isBlank treats text made only of whitespace as empty, so the button stays disabled for
        // it. Reading editedText.value recomposes on every edit to keep this current.
        Button(
            onClick = SaveAsNewPdfAction(
                context, uri, busy, locked, editedText, originalText, saving,
                saveError, nativeBounds, pageBounds, baseBitmap, selection,
                selectionPreview, viewModel, blocks, controller
            ),
            enabled = !editedText.value.isBlank(),
            colors = ButtonDefaults.buttonColors(containerColor = AppTheme.seedColor)
        ) {
            Text("Guardar como nuevo PDF")
        }
    }
}
