/*
 * Builds a full-screen form for placing an image on a PDF page. The form takes an image from the
 * system document picker, a page number, and a position and size typed as text. InsertImageScreen
 * owns every field in remembered MutableState holders and derives a validity flag from them. The
 * body then lets the picker and the text fields write into those holders. It also passes the flag
 * and the raw holders to the top bar. The flag needs both a chosen image and a page number that
 * parses inside 1..numPages.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.pdf2.PdfViewModel

@Composable
fun InsertImageScreen(
    pdfUri: Uri,
    numPages: Int,
    vm: PdfViewModel,
    onDismiss: () -> Unit,
    initialUri: Uri? = null
) {
    val ctx = LocalContext.current
    // The picked image starts as initialUri, but remember has no key, so a different initialUri
    // passed after the first composition does not replace the current selection.
    val imgUriState = remember { mutableStateOf<Uri?>(initialUri) }
    // The page is 1-based and kept as text; it is parsed only when validity is computed.
    val pageState = remember { mutableStateOf("1") }

    // Position and size stay strings so text fields can hold partial or empty input before parsing.
    val xState = remember { mutableStateOf("72") }
    val yState = remember { mutableStateOf("200") }
    val widthState = remember { mutableStateOf("300") }
    val heightState = remember { mutableStateOf("300") }

    // OpenDocument hands back null when the picker is cancelled, and that null is written as is,
    // so cancelling clears any image chosen earlier; remember keeps the same callback instance
    // across recompositions.
    val pickImageLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenDocument(),
        onResult = remember { { uri: Uri? -> imgUriState.value = uri } }
    )

    // An unparsable page becomes 0 and fails the check; coerceAtLeast(1) keeps the range
    // non-empty, e.g. numPages = 0 gives 1..1 so "1" passes, while numPages = 5 rejects "6".
    val valid = imgUriState.value != null && (pageState.value.toIntOrNull() ?: 0) in 1..numPages.coerceAtLeast(1)
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        InsertImageScreenBody(
            onDismiss = onDismiss,
            valid = valid,
            numPages = numPages,
            vm = vm,
            ctx = ctx,
            pdfUri = pdfUri,
            imgUriState = imgUriState,
            pageState = pageState,
            xState = xState,
            yState = yState,
            widthState = widthState,
            heightState = heightState,
            pickImageLauncher = pickImageLauncher,
        )
    }
}

/** The insert bar above the image, the page and the box the image is fitted into (PDF points). */
@Composable
private fun InsertImageScreenBody(
    onDismiss: () -> Unit,
    valid: Boolean,
    numPages: Int,
    vm: PdfViewModel,
    ctx: Context,
    pdfUri: Uri,
    imgUriState: MutableState<Uri?>,
    pageState: MutableState<String>,
    xState: MutableState<String>,
    yState: MutableState<String>,
    widthState: MutableState<String>,
    heightState: MutableState<String>,
    pickImageLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
) {
    Column(Modifier.fillMaxSize()) {
        // The top bar receives the validity flag and every state holder unparsed, so it sees the
        // strings exactly as typed.
        InsertImageTopBar(onDismiss, valid, numPages, vm, ctx, pdfUri, imgUriState, pageState, xState, yState, widthState, heightState)()
        Column(
            Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Surface(
                onClick = { pickImageLauncher.launch(arrayOf("image/*")) },
                modifier = Modifier.fillMaxWidth().height(160.dp),
                shape = RoundedCornerShape(12.dp),
                color = MaterialTheme.colorScheme.surfaceVariant,
            ) {
                val image = imgUriState.value
                if (image == null) ImagePickerPlaceholder.instance()
                else Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Only the URI's last path segment is shown, falling back to an empty string
                    // when the URI has none.
                    Text(image.lastPathSegment ?: "", Modifier.weight(1f))
                    ChangeImageIconLambda()
                }
            }
            // Any text is accepted here; whether the page is in range is reflected only in the
            // validity flag.
            OutlinedTextField(pageState.value, { pageState.value = it }, Modifier.fillMaxWidth(), label = { Text("Página (1-$numPages)") }, singleLine = true)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Position and size are never parsed or checked on this screen, so whatever is
                // typed is stored unchanged.
                OutlinedTextField(xState.value, { xState.value = it }, Modifier.weight(1f), label = { Text("X") }, singleLine = true)
                OutlinedTextField(yState.value, { yState.value = it }, Modifier.weight(1f), label = { Text("Y") }, singleLine = true)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(widthState.value, { widthState.value = it }, Modifier.weight(1f), label = { Text("Ancho") }, singleLine = true)
                OutlinedTextField(heightState.value, { heightState.value = it }, Modifier.weight(1f), label = { Text("Alto") }, singleLine = true)
            }
            InsertImageHintContent()
        }
    }
}
