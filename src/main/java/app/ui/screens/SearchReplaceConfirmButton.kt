package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.pdf2.PdfViewModel

/**
 * Holds no state of its own. The click passes every holder on to the replace (ActionHandler kind
 * 0); selectedUri holds the PDF.
 */
@Composable
fun SearchReplaceConfirmButton(
    showConfirm: MutableState<Boolean>,
    searchText: MutableState<String>,
    viewModel: PdfViewModel,
    context: Context,
    replaceText: MutableState<String>,
    selectedUri: MutableState<Uri?>
) {
    // Fixed opaque red container, independent of the theme accent.
    Button(
        onClick = ActionHandler(0, context, showConfirm, selectedUri, searchText, replaceText, viewModel),
        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFE53935))
    ) { ReplaceAllButtonLabel() }
}
