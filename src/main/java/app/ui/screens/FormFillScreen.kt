package app.ui.screens

import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.CheckBox
import androidx.compose.material.icons.filled.Draw
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.state.FormField
import app.ui.state.PdfResult
import app.pdf2.PdfViewModel

/**
 * Pantalla de llenado de formularios PDF.
 * Muestra los campos del PDF en un formulario organizado en tarjetas.
 *
 * @param uri URI del PDF con formulario.
 * @param viewModel ViewModel de la feature PDF.
 * @param onDismiss Callback al cerrar la pantalla.
 */
@Composable
fun FormFillScreen(
    uri: Uri,
    viewModel: PdfViewModel = viewModel(),
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val areas by viewModel.areasFlow.collectAsState()
    val resultState by viewModel.resultFlow.collectAsState()
    val isLoading by viewModel.loadingFlow.collectAsState()

    // Values are keyed by fieldName. remember has no key, so entries from an earlier uri stay in
    // the map if uri changes.
    val values = remember { mutableStateMapOf<String, String>() }

    // The form is loaded once per uri and loaded again only when uri changes.
    LaunchedEffect(uri) {
        viewModel.loadForm(context, uri)
    }

    LaunchedEffect(areas) {
        areas.forEach {
            // Only missing keys are filled, so user edits survive a new areas list. If two fields
            // share a fieldName, the first one's value is kept. A null currentValue becomes an
            // empty string.
            if (!values.containsKey(it.fieldName)) {
                values[it.fieldName] = it.currentValue ?: ""
            }
        }
    }

    // The dialog appears only for Success or Error. Any other state shows just the form.
    if (resultState is PdfResult.Success || resultState is PdfResult.Error) {
        AlertDialog(
            onDismissRequest = { viewModel.resetState(); onDismiss() },
            confirmButton = {
                TextButton(
                    onClick = {
                        viewModel.resetState()
                        if (resultState is PdfResult.Success) {
                            // The toast and closing happen only on Success. On Error, confirming
                            // just resets the state and leaves the form open.
                            Toast.makeText(context, "Formulario guardado", Toast.LENGTH_SHORT).show()
                            onDismiss()
                        }
                    },
                    content = DialogComposables.TextButtonAceptarContent
                )
            },
            dismissButton = {
                if (resultState is PdfResult.Success) {
                    // A close button is offered only after Success.
                    TextButton(onClick = { viewModel.resetState(); onDismiss() }, content = SearchScreenLambdas.TextButtonCerrarContent)
                }
            },
            icon = { StatusIconContent(resultState) },
            title = { FormResultTitle(resultState) },
            text = { FormResultText(resultState) }
        )
    }

    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        FormFillContent(context, uri, areas, isLoading, values, viewModel, onDismiss)
    }
}

@Composable
fun FormFieldItem(
    item: FormField,
    value: String,
    onValueChange: (String) -> Unit
) {
    // Types are matched as exact strings. Any other type, including unknown ones, gets the edit
    // icon.
    val icon = when (item.type) {
        "combo", "list" -> Icons.Default.ArrowDropDown
        "signature" -> Icons.Default.Draw
        "checkbox" -> Icons.Default.CheckBox
        else -> Icons.Default.Edit
    }

    Card(
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        FormFieldItemContent(item, value, onValueChange, icon)
    }
}
