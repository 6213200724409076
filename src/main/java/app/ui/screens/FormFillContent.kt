/*
 * Builds the screen for filling a PDF's form: a header with close and save controls, then either
 * an empty-state message or a scrolling list of editable fields. The screen, the header and the
 * list share the formFieldsState, isLoading and fieldValues states. The first two states are
 * untyped and are cast on read to a list of FormField and to a Boolean. The list writes edits into
 * fieldValues under each field's name. The save button copies that map into a plain map and passes
 * it, with the context and URI, to formFillTask run through viewModel.launch.
 */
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
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import app.model.FormField
import app.pdf2.PdfViewModel
import app.pdf2.formFillTask
import app.theme.AppTheme

/**
 * Calling an instance draws the screen; the constructor holds every input, so invoke takes none,
 * and the casts are unchecked because both states are typed Any?.
 */
@Suppress("UNCHECKED_CAST")
class FormFillContent(val context: Context, val pdfUri: Uri, val formFieldsState: State<Any?>, val isLoading: State<Any?>, val fieldValues: SnapshotStateMap<Any?, Any?>, val viewModel: PdfViewModel, val onClose: () -> Unit) {
  @Composable
  operator fun invoke() {
    Column(modifier = Modifier.fillMaxSize()) {
      Surface(color = MaterialTheme.colorScheme.surface, shadowElevation = 2.dp) {
        FormFillHeader(context, pdfUri, formFieldsState, isLoading, fieldValues, viewModel, onClose)
      }
      // The empty state appears only once loading has finished; while fields are still loading,
      // the else branch shows a zero-item list under the header's progress bar.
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
        // The content object reads formFieldsState.value each time it runs, so it is keyed on the
        // State object itself and rebuilt only when a different State is passed in.
        val listContent = remember(formFieldsState) { FormFieldListContent(2, formFieldsState, fieldValues) }
        LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp), content = listContent)
      }
    }
  }
}

/** Header of the form screen: close, title with the field count, and save (writes the values). */
@Suppress("UNCHECKED_CAST")
@Composable
fun FormFillHeader(context: Context, pdfUri: Uri, formFieldsState: State<Any?>, isLoading: State<Any?>, fieldValues: SnapshotStateMap<Any?, Any?>, viewModel: PdfViewModel, onClose: () -> Unit) {
  // Both casts fail at runtime if the states hold anything other than a list of FormField and a
  // Boolean.
  val fields = formFieldsState.value as List<FormField>
  val loading = isLoading.value as Boolean
  Column {
    Row(Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 4.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
      IconButton(onClick = onClose) { FormFillCloseIcon() }
      Column(Modifier.weight(1f)) {
        Text("Rellenar formulario", fontWeight = FontWeight.Bold, fontSize = 18.sp)
        // The count is the list size, so it reads "0 campos" while the fields are loading.
        Text("${fields.size} campos", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
      }
      // Save is enabled only with at least one field and no load running; the list stores an entry
      // only for a field that was edited, so only those names reach the copied map.
      Button(
        onClick = { viewModel.launch { formFillTask(context, pdfUri, (fieldValues as SnapshotStateMap<String, String>).toMap()) } },
        enabled = fields.isNotEmpty() && !loading,
        colors = ButtonDefaults.buttonColors(containerColor = AppTheme.seedColor),
        modifier = Modifier.padding(end = 8.dp),
      ) { Text("Guardar") }
    }
    // The bar sits below the header row and shows only while isLoading is true.
    if (loading) LinearProgressIndicator(Modifier.fillMaxWidth())
  }
}

/** The fields as list rows; an edit goes to the values map under the field's name. */
@Suppress("UNCHECKED_CAST")
class FormFieldListContent(private val kind: Int, private val formFieldsState: State<Any?>, private val fieldValues: SnapshotStateMap<Any?, Any?>) : (LazyListScope) -> Unit {
  /**
   * The class implements the LazyListScope lambda type, so the instance can be passed directly as
   * LazyColumn content and remembered.
   */
  override fun invoke(list: LazyListScope) {
    val fields = formFieldsState.value as List<FormField>
    list.items(fields.size) { i ->
      val field = fields[i]
      // The row shows the stored string if there is one, and otherwise the field's own value. For
      // a field "nombre" with value "Ana", the row shows "Ana" until the user types "Eva", which
      // stores nombre→"Eva" and shows that instead.
      FormFieldItem(field, fieldValues[field.name] as String? ?: field.value) { fieldValues[field.name] = it }
    }
  }
}
