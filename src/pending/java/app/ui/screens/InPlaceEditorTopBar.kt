/*
 * Draws the editor's top bar as one horizontal row whose contents switch on isProtected and on
 * state holders owned by the caller. The bar reads mode, busy and saving as Compose state, so
 * changes to them recompose it. It passes menuOpen, selectedBlocks and the save-related holders to
 * action objects that run on click, and keeps no state of its own. The caller must pass the same
 * holders it uses elsewhere for these actions to affect the rest of the screen.
 */
package app.ui.screens

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.StateUpdateAction
import app.common.ClearSelectionAction
import app.theme.AppTheme
import kotlin.jvm.internal.Ref

/**
 * Barra superior del editor. Muestra el botón de volver, el título y el modo
 * activo, el botón de menú, un botón que solo aparece cuando hay elementos
 * seleccionados y el botón de guardar.
 *
 * En la vista protegida muestra "Vista protegida" y "Solo lectura" y oculta
 * los controles de edición. El botón de guardar solo está habilitado cuando se
 * puede guardar y no hay ninguna operación en curso.
 */
@Composable
fun InPlaceEditorTopBar(
    onBack: () -> Unit,
    isProtected: Boolean,
    selectedBlocks: Ref.ObjectRef<List<Any>>,
    canSave: Boolean,
    mode: MutableState<EditorMode>,
    menuOpen: MutableState<Boolean>,
    busy: MutableState<Boolean>,
    saving: MutableState<Boolean>,
    focusManager: FocusManager,
    uri: Uri,
    pendingReplacementUri: MutableState<Uri?>,
    message: MutableState<String>,
    saveError: MutableState<String?>
) {
    // statusBarsPadding keeps the row below the system status bar, and the extra 4 dp pads it on
    // all sides.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(horizontal = 4.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBack) {
            Icon(Icons.Rounded.ArrowBack, contentDescription = "Volver")
        }
        // weight(1f) gives the title column all width left after the buttons, so the buttons stay
        // packed at the right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = if (isProtected) "Vista protegida" else "Editor",
                fontWeight = FontWeight.Bold,
                fontSize = 15.sp
            )
            // In the editable case the subtitle reads mode.value.label, so each change of mode
            // recomposes the bar and updates the label. The protected case uses a fixed color
            // instead of the theme color.
            Text(
                text = if (isProtected) "Solo lectura" else "Modo: " + mode.value.label,
                fontSize = 10.sp,
                color = if (isProtected) Color(0xFFBF360C)
                        else MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        if (!isProtected) {
            // remember keeps one StateUpdateAction across recompositions, bound to the menuOpen
            // holder seen on first composition.
            IconButton(
                onClick = remember { StateUpdateAction(menuOpen, 13) }
            ) {
                Icon(Icons.Rounded.Menu, contentDescription = "Menú")
            }
        }
        // selectedBlocks.element is a plain field read, not a snapshot state read, so this check
        // is re-evaluated only when the bar recomposes for some other reason.
        if (selectedBlocks.element.isNotEmpty() && !isProtected) {
            IconButton(
                onClick = ClearSelectionAction(selectedBlocks, 3)
            ) {
                Icon(Icons.Rounded.Close, contentDescription = "Salir")
            }
        }
        if (!isProtected) {
            // ExportPdfAction gets the focus manager, the document uri and the
            // pendingReplacementUri, message and saveError holders. With canSave true and saving
            // true, the button stays disabled until saving returns to false.
            Button(
                onClick = ExportPdfAction(focusManager, uri, pendingReplacementUri, message, saveError),
                modifier = Modifier.padding(end = 8.dp),
                enabled = canSave && !busy.value && !saving.value,
                colors = ButtonDefaults.buttonColors(containerColor = AppTheme.seedColor)
            ) {
                Text("Guardar")
            }
        }
    }
}
