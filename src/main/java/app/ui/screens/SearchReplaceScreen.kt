/*
 * Search and replace screen whose states are remembered here: the chosen PDF, the query, whether
 * the replace field shows, the replacement and whether the confirmation is open. The picker
 * replaces the chosen PDF, and the scaffold content receives all of these states together with the
 * launcher. The confirmation dialog opens while its flag is set, and a result dialog shows a
 * success or error from the view model.
 */
package app.ui.screens

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.activity.result.ActivityResultLauncher
import app.pdf2.PdfViewModel
import app.result.ErrorResult
import app.result.SuccessResult

/**
 * Search and replace: pick a PDF, search it (the hits listed by page), then "Reemplazar todo"
 * after a confirmation; the replaced text is written into the PDF and the result shown.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun SearchReplaceScreen(uri: Uri?, pdfViewModel: PdfViewModel, onNavigateBack: () -> Unit) {
    val context = LocalContext.current
    // Seeded from uri only on first composition. A later change of the uri argument does not
    // replace the remembered value.
    val selectedUri = remember { mutableStateOf(uri) }
    val searchQuery = remember { mutableStateOf("") }
    val showReplaceField = remember { mutableStateOf(false) }
    val replaceText = remember { mutableStateOf("") }
    val confirmReplace = remember { mutableStateOf(false) }
    // These are view model flows, and collecting them makes the screen recompose whenever they
    // emit.
    val results = pdfViewModel.searchResults.collectAsState()
    val loading = pdfViewModel.loading.collectAsState()
    // A new PDF drops the hits of the last one.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { picked ->
        if (picked != null) {
            selectedUri.value = picked
            pdfViewModel.clearSearchResults()
        }
    }

    // The content takes an untyped launcher, hence the cast. Whatever it launches with must still
    // be the MIME type array that OpenDocument expects.
    Scaffold(topBar = { SearchReplaceHeader(onNavigateBack, selectedUri) }) { padding ->
        SearchReplaceScreenContent(
            results, selectedUri, picker as ActivityResultLauncher<Any?>, searchQuery, pdfViewModel, loading, context,
            showReplaceField, replaceText, confirmReplace,
        )(padding)
    }

    // Dismissing or Cancelar only closes the dialog, so the query and replacement stay as typed.
    if (confirmReplace.value) {
        AlertDialog(
            onDismissRequest = { confirmReplace.value = false },
            confirmButton = { SearchReplaceConfirmButton(confirmReplace, searchQuery, pdfViewModel, context, replaceText, selectedUri) },
            dismissButton = { TextButton(onClick = { confirmReplace.value = false }) { Text("Cancelar") } },
            title = { ConfirmReplaceLabel() },
            text = { EditorComposables(searchQuery, replaceText, 2)() },
        )
    }

    val result = pdfViewModel.result.collectAsState().value
    if (result is SuccessResult || result is ErrorResult) {
        // Aceptar uses variant 1 with an empty callback, so no navigation is passed in and the
        // screen stays open after accepting.
        AlertDialog(
            onDismissRequest = { pdfViewModel.clearResult() },
            confirmButton = { ResultDialogAcceptButton(pdfViewModel, result, {}, 1)() },
            title = { Text(if (result is SuccessResult) "Listo" else "Error") },
            text = { Text((result as? SuccessResult)?.message ?: (result as ErrorResult).message) },
        )
    }
}
