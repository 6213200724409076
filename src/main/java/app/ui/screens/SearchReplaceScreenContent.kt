/*
 * Draws a PDF search-and-replace screen: a file picker, a query field, Buscar and replace-toggle
 * buttons, an optional replacement field, and either a result list or an empty-state hint. Query
 * edits go to PdfViewModel.onSearchQueryChange and to the local searchQuery state. Pressing Buscar
 * calls search with the context, the chosen Uri and the query. Results and the busy flag come back
 * only through the searchResults and isLoading states. The replace path in this class only sets
 * confirmReplace, and both action buttons stay disabled until a file is chosen and the query has
 * non-blank text.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.FindReplace
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.SearchOff
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.activity.result.ActivityResultLauncher
import app.pdf2.PdfViewModel
import app.theme.AppTheme

/**
 * Holds state handles owned by the caller and reads them only inside invoke, so each recomposition
 * reflects their current values. Of these, it writes only selectedUri-independent fields:
 * searchQuery, showReplaceField, replaceText and confirmReplace.
 */
internal class SearchReplaceScreenContent(
    private val searchResults: State<List<Pair<Int, String>>>,
    private val selectedUri: MutableState<Uri?>,
    private val pdfPicker: ActivityResultLauncher<Any?>,
    private val searchQuery: MutableState<String>,
    private val searchViewModel: PdfViewModel,
    private val isLoading: State<Boolean>,
    private val context: Context,
    private val showReplaceField: MutableState<Boolean>,
    private val replaceText: MutableState<String>,
    private val confirmReplace: MutableState<Boolean>,
) {
    /**
     * Applies the caller's padding first and then a fixed 16dp inset, so content clears both.
     * Children are spaced 12dp apart.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Without a file, a full-width picker button is shown. Once a file is chosen, a
            // lighter "change" button launches the same pdfPicker.
            if (selectedUri.value == null) {
                // Passes a one-element MIME type array so the picker offers PDF files. The
                // launcher's input type is Any?, so the compiler does not check the shape of this
                // argument.
                OutlinedButton(
                    onClick = { pdfPicker.launch(arrayOf("application/pdf")) },
                    modifier = Modifier.fillMaxWidth(),
                ) { Text("Seleccionar PDF") }
            } else {
                // The tinted background is the accent colour at 8% alpha, which sets the
                // chosen-file state apart from the empty-state button.
                Surface(
                    shape = RoundedCornerShape(8.dp),
                    color = AppTheme.accentColor.copy(alpha = 0.08f),
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    TextButton(onClick = { pdfPicker.launch(arrayOf("application/pdf")) }) { Text("Cambiar PDF") }
                }
            }

            // The field shows searchQuery, not the view model's copy. Both are written on every
            // keystroke, view model first, so they stay equal.
            OutlinedTextField(
                value = searchQuery.value,
                onValueChange = {
                    searchViewModel.onSearchQueryChange(it)
                    searchQuery.value = it
                },
                label = { Text("Buscar") },
                leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                trailingIcon = if (searchQuery.value.isNotEmpty()) {
                    {
                        // Clearing resets the view model and the local state together. This keeps
                        // them in step, in the same way as typing does.
                        IconButton(
                            onClick = {
                                searchViewModel.onSearchQueryChange("")
                                searchQuery.value = ""
                            },
                        ) { Icon(Icons.Default.Clear, contentDescription = null) }
                    }
                } else {
                    null
                },
                singleLine = true,
                colors =
                    OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = AppTheme.accentColor,
                    ),
                modifier = Modifier.fillMaxWidth(),
            )

            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The !! on selectedUri is only reached through a click, and the enabled condition
                // requires a non-null Uri. The button is also disabled while isLoading is true and
                // when the query is blank. For example, a query of "  " disables it even with a
                // file chosen.
                Button(
                    onClick = {
                        searchViewModel.search(context, selectedUri.value!!, searchQuery.value)
                    },
                    modifier = Modifier.weight(1f),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = AppTheme.accentColor,
                        ),
                    enabled =
                        searchQuery.value.isNotBlank() &&
                            selectedUri.value != null &&
                            !isLoading.value,
                ) { Text(if (isLoading.value) "Buscando..." else "Buscar") }
                // Only toggles visibility. Hiding the field does not clear replaceText, so an
                // earlier entry reappears when the field is shown again.
                OutlinedButton(
                    onClick = { showReplaceField.value = !showReplaceField.value },
                    modifier = Modifier.weight(1f),
                ) { Text(if (showReplaceField.value) "Ocultar" else "Reemplazar") }
            }

            if (showReplaceField.value) {
                OutlinedTextField(
                    value = replaceText.value,
                    onValueChange = { replaceText.value = it },
                    label = { Text("Reemplazar por") },
                    leadingIcon = { Icon(Icons.Default.FindReplace, contentDescription = null) },
                    singleLine = true,
                    colors =
                        OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = AppTheme.accentColor,
                        ),
                    modifier = Modifier.fillMaxWidth(),
                )
                // Only raises confirmReplace to true; nothing in this class sets it back to false.
                // It is gated like the search button, and a blank replaceText does not disable it.
                Button(
                    onClick = { confirmReplace.value = true },
                    modifier = Modifier.fillMaxWidth(),
                    enabled =
                        searchQuery.value.isNotBlank() &&
                            selectedUri.value != null &&
                            !isLoading.value,
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = Color(0xFFE53935),
                        ),
                ) { Text("Reemplazar todo") }
            }

            // A non-empty result list takes priority over the hint below, even while isLoading is
            // true, so earlier hits stay visible during a new search.
            if (searchResults.value.isNotEmpty()) {
                // The header counts list entries. For example, three pairs give "3 resultado(s)
                // encontrado(s):".
                Text(
                    "${searchResults.value.size} resultado(s) encontrado(s):",
                    color = AppTheme.accentColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // weight(1f) gives the list the Column's leftover height, so it scrolls inside the
                // screen and does not push other controls away.
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // Each pair's Int and String go to SearchHitCard along with the current query.
                    // The query is read live, so editing it after a search changes what is passed
                    // for hits that are already listed.
                    items(searchResults.value) { result ->
                        SearchHitCard(result.first, result.second, searchQuery.value)
                    }
                }
            } else if (!isLoading.value && searchResults.value.isEmpty() && searchQuery.value.isNotBlank()) {
                // This branch needs a non-blank query and no loading. The isEmpty check repeats
                // what the else already implies. Results are empty both before the first search
                // and after a search with no hits, so the hint appears in both cases.
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .weight(1f),
                    contentAlignment = Alignment.Center,
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        Icon(
                            Icons.Default.SearchOff,
                            contentDescription = null,
                            modifier = Modifier.size(40.dp),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                        // The prompt text is the same whether or not a search has run, because
                        // this class keeps no record of a completed search.
                        Text(
                            "Presiona Buscar para encontrar resultados",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 13.sp,
                        )
                    }
                }
            }
        }
    }
}
