/*
 * Builds a full-screen text tool for one PDF URI with two tabs, search and extract, whose
 * selection lives in a remembered mode state that the tab click handlers receive and change.
 * Loading, search hits and extracted text are collected from PdfViewModel state flows, so the
 * screen recomposes whenever the view model publishes new values. The search tab sends the typed
 * query and URI to the view model's search and renders each hit through a per-index item builder.
 * The extract tab shows the extracted text with save, share and translate buttons, and share and
 * translate read a separate copy of that text.
 */
package app.ui.screens

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.TextSnippet
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.actions.DocumentActionLambda
import app.actions.translateText
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.pdf2.PdfViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Pantalla de herramientas de texto; arranca en el modo de búsqueda.
 */
@Composable
fun TextToolScreen(
    uri: Uri,
    viewModel: PdfViewModel = viewModel(),
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val isLoading by viewModel.loading.collectAsState()
    val hits by viewModel.searchResults.collectAsState()
    // Extracted text is kept as a State object rather than a delegated value, because
    // DocumentActionLambda and exportTextAction are handed the State itself, not a snapshot of its
    // string.
    val extracted = viewModel.extractedText.collectAsState()

    // Each MutableState holder is kept next to its delegated value so the holder can be passed to
    // action objects that need to write it, while the delegate serves reads in this function.
    val modeState = remember { mutableStateOf(TextToolMode.SEARCH) }
    val mode by modeState
    val queryState = remember { mutableStateOf("") }
    var query by queryState
    // The text shared from the extract tab follows the extracted text.
    val shareText = remember { mutableStateOf("") }
    // Keyed on the extracted string, this effect reruns after every new extraction, so shareText
    // starts empty and then tracks the latest extracted text.
    LaunchedEffect(extracted.value) { shareText.value = extracted.value }
    // lastPathSegment may be null, which falls back to an empty name; the value is remembered
    // without a key, so it reflects the URI seen on first composition.
    val fileName = remember { mutableStateOf(uri.lastPathSegment ?: "") }
    val keyboard = LocalSoftwareKeyboardController.current

    // Limpiar marcas y texto extraído al entrar
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit, block = ClearTextJob(viewModel, null) as suspend CoroutineScope.() -> Unit)

    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(Modifier.fillMaxSize()) {
            Surface(color = MaterialTheme.colorScheme.surface, shadowElevation = 2.dp) {
                Column {
                    // statusBarsPadding keeps the header row below the system status bar, since
                    // the outer surface fills the whole screen.
                    Row(Modifier.fillMaxWidth().statusBarsPadding().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
                        IconButton(onClick = onDismiss) { TextToolCloseIcon() }
                        Text("Texto PDF", fontWeight = FontWeight.Bold, fontSize = 18.sp)
                    }
                    // The selected index is the enum ordinal, so the tabs below must stay in
                    // TextToolMode declaration order: SEARCH is 0 and EXTRACT is 1.
                    TabRow(selectedTabIndex = mode.ordinal) {
                        Tab(
                            selected = mode == TextToolMode.SEARCH,
                            onClick = viewModel.SelectSearchModeAction(modeState),
                            text = { Text("Buscar") },
                            icon = { SearchIconContent() },
                        )
                        // Selecting the extract tab goes through DocumentActionLambda, which
                        // receives the URI together with the mode holder and the extracted text
                        // state.
                        Tab(
                            selected = mode == TextToolMode.EXTRACT,
                            onClick = DocumentActionLambda(viewModel, context, uri, modeState, extracted, 7),
                            text = { Text("Extraer texto") },
                            icon = { Icon(Icons.Default.TextSnippet, null) },
                        )
                    }
                }
            }
            // Because this sits in a Column, the progress bar pushes the tab content down while
            // loading instead of overlaying it, and it shows for either tab.
            if (isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
            when (mode) {
                TextToolMode.SEARCH -> Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // The trailing clear button appears only when the query has at least one
                        // character, and ClearSearchAction receives the query holder rather than
                        // its value.
                        OutlinedTextField(
                            value = query,
                            onValueChange = { query = it },
                            modifier = Modifier.weight(1f),
                            placeholder = { Text("Buscar") },
                            singleLine = true,
                            trailingIcon = {
                                if (query.isNotEmpty()) IconButton(onClick = viewModel.ClearSearchAction(queryState)) { ClearIconLambda() }
                            },
                        )
                        // The soft keyboard is hidden before searching so the results list gets
                        // the screen; the query is sent exactly as typed, with no trimming.
                        IconButton(onClick = { keyboard?.hide(); viewModel.search(context, uri, query) }) { TextToolSearchIcon() }
                    }
                    // The hint stays while hits is empty, so it also remains after a search that
                    // found no matches.
                    if (hits.isEmpty()) {
                        Text("Presiona Buscar para encontrar resultados", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
                    }
                    // The builder is created once per composition with the query holder and hit
                    // list, then invoked from the lazy items lambda with the item scope and each
                    // index from 0 to hits.size minus 1.
                    val results = ListItemContent(1, queryState, hits)
                    LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        items(hits.size) { i -> results(this, i) }
                    }
                }
                TextToolMode.EXTRACT -> Column(Modifier.padding(16.dp).fillMaxSize(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Saving as text stays disabled while the extracted string is empty.
                        Button(onClick = { exportTextAction(viewModel, context, extracted, 0) }, enabled = extracted.value.isNotEmpty(), content = SaveTxtButtonLambda)
                        // Share receives the keyboard controller and the shareText copy rather
                        // than the extracted state directly.
                        OutlinedButton(onClick = DocumentActionLambda(keyboard, viewModel, context, uri, shareText), content = ShareButtonLambda)
                        OutlinedButton(onClick = { translateText(context, shareText, fileName) }, content = TranslateButtonContent())
                    }
                    // weight(1f) gives the text whatever height is left below the button row, and
                    // verticalScroll lets long extracted text scroll inside that space.
                    Text(
                        extracted.value,
                        modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
                        fontSize = 13.sp,
                    )
                }
            }
        }
    }
}

/**
 * Wraps one search hit in a surface-coloured card with 1 dp elevation; SearchHitCardContent takes
 * query, text and page number in that order, which differs from this function's parameter order.
 */
@Composable
fun SearchHitCard(pageNumber: Int, text: String, query: String) {
    Card(
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        SearchHitCardContent(query, text, pageNumber)
    }
}

/** The text tool's two tabs. */
enum class TextToolMode { SEARCH, EXTRACT }
