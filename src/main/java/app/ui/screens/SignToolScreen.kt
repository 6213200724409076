/*
 * Sign tool built from remembered states: the chosen PDF and its name, the drawn signature bitmap
 * and whether the pad is open, plus the view model's tool result. A picked document replaces the
 * PDF, sets the shown name and clears any earlier tool result. On first composition the view
 * model's current selection goes through the same path. PdfSelectStep shows the pick or change
 * step, and SignatureCanvas collects finger strokes and turns them into a bitmap for its caller.
 */
package app.ui.screens

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.activity.result.ActivityResultLauncher
import app.actions.DocumentActionLambda
import app.pdf2.PdfViewModel2
import app.theme.AppTheme

/**
 * Quick tool "Firmar PDF": pick a PDF (the one picked on the home screen comes preselected), draw
 * a signature and stamp it on the last page; the signed copy goes to Descargas.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
@Composable
fun SignToolScreen(viewModel: PdfViewModel2, onBack: () -> Unit) {
    val context = LocalContext.current
    val pdfUri = remember { mutableStateOf<Uri?>(null) }
    // The picked PDF's name, shown in the first step.
    val pdfName = remember { mutableStateOf<Any?>(null) }
    val signatureBitmap = remember { mutableStateOf<Bitmap?>(null) }
    // True while the signature pad is open.
    val signaturePadOpen = remember { mutableStateOf(false) }
    val toolState = viewModel.toolResultState.collectAsState()
    // Shared by the picker and the startup effect. A null Uri, such as a cancelled pick or no home
    // selection, leaves the current PDF as it is.
    val pick: (Uri?) -> Unit = { uri ->
        if (uri != null) {
            pdfUri.value = uri
            // Example: a last segment "Download/contrato.pdf" becomes "contrato.pdf", and a
            // segment without '/' is kept whole. A Uri with no path segment falls back to
            // documento.pdf.
            pdfName.value = uri.lastPathSegment?.substringAfterLast('/') ?: "documento.pdf"
            viewModel.clearToolResult()
        }
    }
    val pdfPicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument(), pick)
    // Keyed on Unit, so it runs once each time the screen enters composition. It clears any
    // leftover result and preselects the selection's value, which is read once here rather than
    // observed.
    LaunchedEffect(Unit) {
        viewModel.clearToolResult()
        pick(viewModel.selection.value)
    }
    // The picker is passed untyped to SignToolContent, so whatever launches it must still supply
    // OpenDocument's array of MIME types.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { SignTitleText.instance() },
                navigationIcon = { IconButton(onClick = onBack) { SignToolBackIconLambda() } },
            )
        },
    ) { padding ->
        SignToolContent(pdfUri, pdfPicker as ActivityResultLauncher<Any?>, pdfName, signatureBitmap, signaturePadOpen, toolState, viewModel, context)(padding)
    }
}

/** First step of the sign tool: the button that picks the PDF, then its name with "Cambiar". */
@Composable
fun PdfSelectStep(pdfUri: MutableState<Uri?>, picker: ActivityResultLauncher<Any?>, pdfName: MutableState<Any?>) {
    // The pick button shows until a PDF is set, and the row with the name replaces it afterwards.
    if (pdfUri.value == null) {
        OutlinedButton(
            onClick = MimeTypePickerAction(picker, 0),
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(10.dp),
        ) { PickPdfButtonContent() }
    } else {
        Row(
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp))
                .background(AppTheme.seedColor.copy(alpha = 0.07f)).padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.Default.PictureAsPdf, null, Modifier.size(20.dp), tint = AppTheme.seedColor)
            // The name is untyped, so toString makes the label, and a null name shows an empty
            // label. weight(1f) gives the name the width left over by the icon and Cambiar.
            Text(pdfName.value?.toString() ?: "", Modifier.weight(1f), fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurface)
            // A new pick also goes through pick, so it clears the tool result as well.
            TextButton(onClick = MimeTypePickerAction(picker, 1)) { Text("Cambiar") }
        }
    }
}

/**
 * Signature pad: strokes are drawn with the finger; "Usar firma" hands [onDone] the signature as a
 * bitmap (null when nothing was drawn), "Borrar" clears the pad and calls [onClear].
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun SignatureCanvas(onClear: () -> Unit, onDone: (Bitmap?) -> Unit) {
    // strokes holds the finished lines and current holds the points of the stroke in progress.
    // Both are snapshot lists, so the canvas redraws as they change.
    val strokes = remember { mutableStateListOf<SignatureLine>() }
    val current = remember { mutableStateListOf<Offset>() }
    // The ink colour starts black and is handed to both the drawer and the bitmap export, so the
    // two use the same colour.
    val ink = remember { mutableStateOf(Color.Black) }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The pad is white in either theme, so black ink stays visible. pointerInput keyed on Unit
        // installs the drag handler once, with the same two lists for the canvas's lifetime.
        Canvas(
            modifier = Modifier.fillMaxWidth().height(180.dp).clip(RoundedCornerShape(10.dp))
                .background(Color.White)
                .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(10.dp))
                .pointerInput(Unit, DragGestureLambda(current, strokes)),
            onDraw = StrokeCanvasDrawer(strokes, current, ink),
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The pad is reset before onClear is called, so the caller already sees an empty pad.
            OutlinedButton(
                onClick = { ListResetAction(strokes, current, 0)(); onClear() },
                modifier = Modifier.weight(1f),
            ) { Text("Borrar") }
            // The same onDone serves both paths: it is cast to take a Bitmap for a drawn
            // signature, and the second lambda calls it with null.
            Button(
                onClick = DocumentActionLambda(strokes, current, onDone as (Bitmap) -> Unit, { onDone(null) }, ink, 3),
                modifier = Modifier.weight(1f),
            ) { Text("Usar firma") }
        }
    }
}
