/*
 * Renders a screen for filling in a PDF form. It asks the view model to load the form's fields
 * from the uri, then copies each field's starting value into a local map keyed by field name.
 * FormFillContent receives that map with the field and loading states and draws the form. When the
 * view model's result becomes success or error, a dialog appears until clearResult empties the
 * result. FormFieldItem picks an icon from a field's type and wraps FormFieldItemContent in a
 * card.
 */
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
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.model.FormField
import app.result.ErrorResult
import app.result.SuccessResult
import androidx.compose.material3.Text
import app.pdf2.PdfViewModel

/**
 * Pantalla de llenado de formularios PDF.
 * Muestra los campos del PDF en un formulario organizado en tarjetas.
 *
 * @param uri URI del PDF con formulario.
 * @param viewModel ViewModel de la feature PDF.
 * @param onDismiss Callback al cerrar la pantalla.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun FormFillScreen(
    uri: Uri,
    viewModel: PdfViewModel = viewModel(),
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val areasState = viewModel.formFields.collectAsState()
    val areas by areasState
    val result = viewModel.result.collectAsState()
    val resultState by result
    val isLoadingState = viewModel.loading.collectAsState()

    // The snapshot map makes readers recompose on each edit; because it uses remember and not
    // rememberSaveable, entries are lost if the activity is recreated.
    val values = remember { mutableStateMapOf<String, String>() }

    // Keyed on uri, so the form loads once per uri and not on every recomposition.
    LaunchedEffect(uri) {
        viewModel.loadForm(context, uri)
    }

    // Runs again whenever the collected field list changes by equality.
    LaunchedEffect(areas) {
        areas.forEach {
            // Only missing keys are filled, so user edits survive a new areas list. If two fields
            // share a fieldName, the first one's value is kept.
            if (!values.containsKey(it.name)) {
                values[it.name] = it.value
            }
        }
    }

    // Loading or null results show no dialog, only the form below.
    if (resultState is SuccessResult || resultState is ErrorResult) {
        AlertDialog(
            onDismissRequest = { viewModel.clearResult(); onDismiss() },
            confirmButton = {
                TextButton(
                    onClick = {
                        viewModel.clearResult()
                        if (resultState is SuccessResult) {
                            // Only a success shows the toast and closes the screen; after an error
                            // the button just clears the result, so the dialog goes away and the
                            // form stays open for another try.
                            Toast.makeText(context, "Formulario guardado", Toast.LENGTH_SHORT).show()
                            onDismiss()
                        }
                    },
                    content = { Text("Aceptar") }
                )
            },
            dismissButton = {
                if (resultState is SuccessResult) {
                    // The extra Cerrar button appears only after a success and closes the screen
                    // without a toast.
                    TextButton(onClick = { viewModel.clearResult(); onDismiss() }, content = { Text("Cerrar") })
                }
            },
            icon = { StatusIconContent(result)() },
            title = { FormResultText(0, result) },
            text = { FormResultText(1, result) }
        )
    }

    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        // The unchecked cast, allowed by the file's Suppress annotation, passes the same map
        // instance as SnapshotStateMap<Any?, Any?>, and the trailing call invokes the constructed
        // content at once.
        FormFillContent(context, uri, areasState, isLoadingState, values as SnapshotStateMap<Any?, Any?>, viewModel, onDismiss)()
    }
}

@Composable
fun FormFieldItem(
    item: FormField,
    value: String,
    onValueChange: (String) -> Unit
) {
    // Type strings match exactly and case-sensitively, so types such as "text" or unknown ones get
    // the Edit icon.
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
        FormFieldItemContent(item, value, icon, onValueChange)
    }
}
