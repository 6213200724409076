/*
 * Lays out the redaction screen as a column with a raised header above a padded lazy list. The
 * same pages list of RedactArea goes to both the header and the list content. The header also gets
 * the view model, context, document URI and onAction as its back handler. The list content gets
 * the page index, readiness flag, selection state and the string states.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.pdf.RedactArea
import app.pdf2.PdfViewModel

@Composable
private fun RedactScreenContent(
    pageIndex: Int,
    isReady: Boolean,
    pages: SnapshotStateList<RedactArea>,
    pdfSource: PdfViewModel,
    context: Context,
    documentUri: Uri,
    selectedItems: MutableState<Boolean>,
    processor: MutableState<String>,
    uri: MutableState<String>,
    contextText: MutableState<String>,
    action: MutableState<String>,
    onAction: () -> Unit,
    redact: MutableState<String>
) {
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
        // A shadow elevation of 2 dp visually separates the header from the list beneath it.
        Surface(color = MaterialTheme.colorScheme.surface, shadowElevation = 2.dp) {
            RedactScreenHeader(onBack = onAction, selections = pages, viewModel = pdfSource, context = context, pdfUri = documentUri)
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            content = { RedactScreenLazyColumnContent(pageIndex, processor, uri, contextText, action, selectedItems, redact, pages, isReady) }
        )
    }
}
