/*
 * Shows a PDF's metadata full screen. For each new uri, a coroutine loads the document info into
 * the view model. The panel reads viewModel.documentInfo as state, so it redraws when the info
 * arrives. MetadataItems fills a lazy list with a summary card followed by five labelled rows,
 * each drawn by MetaRow.
 */
package app.ui.screens

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Subject
import androidx.compose.material.icons.filled.Title
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.DocumentInfo
import app.pdf2.PdfViewModel
import app.theme.AppTheme
import kotlinx.coroutines.CoroutineScope

/** The PDF's metadata: pages, size, encryption and its information fields. */
@Suppress("UNCHECKED_CAST")
@Composable
fun MetadataScreen(uri: Uri, viewModel: PdfViewModel, onDismiss: () -> Unit) {
    // The context is handed, together with the uri, to the coroutine that loads the info.
    val context = LocalContext.current
    // The info is read again for each uri; the earlier document's info is cleared first.
    LaunchedEffect(uri, block = LoadDocumentInfoCoroutine(viewModel, context, uri, null) as suspend CoroutineScope.() -> Unit)
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        // The panel receives the State object rather than its current value, so the panel does the
        // reading and updates when the info changes.
        MetadataPanel(onDismiss, viewModel.documentInfo.collectAsState())
    }
}

/** The summary card, then one row per information field. */
fun LazyListScope.MetadataItems(info: DocumentInfo) {
    // The summary card is its own lazy item, ahead of the field rows.
    item {
        Card(colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)) {
            // The card's content gets the whole DocumentInfo, while each row below gets a single
            // field.
            MetadataCardContent(info)
        }
    }
    // The five fields always appear in this fixed order. Their raw values are passed through, and
    // MetaRow decides how to show a blank one.
    item { MetaRow(Icons.Default.Title, "Título", info.title) }
    item { MetaRow(Icons.Default.Person, "Autor", info.author) }
    item { MetaRow(Icons.Default.Subject, "Asunto", info.subject) }
    item { MetaRow(Icons.Default.Description, "Creador", info.creator) }
    item { MetaRow(Icons.Default.Build, "Productor", info.producer) }
}

/** One information field: icon, label and value ("—" when the PDF leaves it empty). */
@Composable
fun MetaRow(icon: ImageVector, label: String, value: String) {
    Surface(shape = MaterialTheme.shapes.small, color = MaterialTheme.colorScheme.surface) {
        Row(
            Modifier.fillMaxWidth().padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no content description because the label beside it already carries the
            // meaning.
            Icon(icon, null, Modifier.size(18.dp), tint = AppTheme.seedColor)
            Column {
                Text(label, fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                // ifBlank also catches whitespace-only values, so a title of "  " shows "—" just
                // like an empty one.
                Text(value.ifBlank { "—" }, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            }
        }
    }
}
