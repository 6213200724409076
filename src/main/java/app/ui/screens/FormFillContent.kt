package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Assignment
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.pdf2.PdfViewModel

/**
 * This is the form-filling screen. A header with file actions sits on top, and below it comes
 * either an empty-state message or the field list.
 */
class FormFillContent(val context: Context, val pdfUri: Uri, val formFieldsState: State<Any?>, val isLoading: State<Any?>, val fieldValues: SnapshotStateMap<Any?, Any?>, val viewModel: PdfViewModel, val onPickFile: () -> Unit) {
  @Composable
  operator fun invoke() {
    Column(modifier = Modifier.fillMaxSize()) {
      // The 2dp shadow keeps the header visually separate from the fields scrolling below.
      Surface(color = MaterialTheme.colorScheme.surface, shadowElevation = 2.dp) {
        FormFillHeader(context, pdfUri, formFieldsState, isLoading, fieldValues, viewModel, onPickFile)
      }
      // The empty message appears only after loading finishes. While loading, an empty list still
      // takes the list branch, so the message doesn't flash before fields arrive. Both casts throw
      // if the states hold other types.
      if ((formFieldsState.value as List<*>).isEmpty() && !(isLoading.value as Boolean)) {
        // Empty state: the document has no fillable fields
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
          Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(Icons.Default.Assignment, null, Modifier.size(64.dp), MaterialTheme.colorScheme.outlineVariant)
            Spacer(Modifier.height(16.dp))
            Text("Sin campos de formulario", fontSize = 16.sp, fontWeight = FontWeight.Medium)
            Spacer(Modifier.height(8.dp))
            Text(
              "Este PDF no contiene formularios AcroForm rellenables.\nUsa la herramienta \u00abAgregar texto\u00bb para escribir sobre el PDF.",
              modifier = Modifier.padding(horizontal = 32.dp),
              color = MaterialTheme.colorScheme.onSurfaceVariant,
              fontSize = 13.sp,
              textAlign = TextAlign.Center
            )
          }
        }
      } else {
        // The key is the State object, not its value. The same content is reused across
        // recompositions and rebuilt only when a different State is passed in.
        val listContent = remember(formFieldsState) { FormFieldListContent(2, formFieldsState, fieldValues) }
        LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp), content = listContent)
      }
    }
  }
}
