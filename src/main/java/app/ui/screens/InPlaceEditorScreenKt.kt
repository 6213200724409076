package app.ui.screens

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.pdf.FreeText
import app.pdf.PdfPageSize
import app.pdf.RedactArea
import app.pdf.TextBlock
import app.pdf.WysiwygEdit
import app.pdf2.PdfViewModel
import app.result.PdfResult
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun InPlaceEditorScreen(
    uri: Uri,
    pageCount: Int,
    initialPage: Int = 1,
    initialTool: EditorTool = EditorTool.TEXT,
    saveToDownloads: Boolean = false,
    toolsVm: PdfViewModel,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()
    val focusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()

    // 1-based page number
    var currentPage by remember { mutableStateOf(initialPage.coerceIn(1, pageCount)) }
    var tool by remember { mutableStateOf(initialTool) }
    var pageBitmap by remember { mutableStateOf<Bitmap?>(null) }
    var pageSize by remember { mutableStateOf<PdfPageSize?>(null) }
    var textBlocks by remember { mutableStateOf<List<TextBlock>>(emptyList()) }
    var textEdits by remember { mutableStateOf<Map<Int, String>>(emptyMap()) }
    var editingIndex by remember { mutableStateOf<Int?>(null) }

    // Items placed on the current page
    var overlays = remember { mutableStateListOf<PlacedOverlay>() }

    var selectedId by remember { mutableStateOf<String?>(null) }
    var renderWidthPx by remember { mutableStateOf(0f) }
    var isRendering by remember { mutableStateOf(true) }
    var isApplying by remember { mutableStateOf(false) }
    var showSaveDialog by remember { mutableStateOf(false) }
    var saveName by remember { mutableStateOf("") }
    var showSignaturePad by remember { mutableStateOf(false) }
    var dragStart by remember { mutableStateOf<Offset?>(null) }
    var resizingItemId by remember { mutableStateOf<String?>(null) }

    // The first entry is the initial highlight colour.
    val highlightColors = listOf(-2130711749, -2147424650, -2144765441, -2130755455, -2130734848)
    var highlightColor by remember { mutableStateOf(highlightColors.first()) }
    var pendingTextOffset by remember { mutableStateOf<Offset?>(null) }
    var pendingText by remember { mutableStateOf("") }
    var editingTextItemId by remember { mutableStateOf<String?>(null) }
    // Rich-format edits keyed by block index (color/bold/italic per text block)
    var textFormatEdits by remember { mutableStateOf<Map<Int, TextFormat>>(emptyMap()) }
    var showToolMenu by remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    var showTableDialog by remember { mutableStateOf(false) }
    var pendingTablePosition by remember { mutableStateOf<Offset?>(null) }
    var showPageFormatDialog by remember { mutableStateOf(false) }
    var showSaveOptions by remember { mutableStateOf(false) }
    var zoom by remember { mutableStateOf(1f) }
    var panX by remember { mutableStateOf(0f) }
    var panY by remember { mutableStateOf(0f) }
    // Zoom multiplies across gestures, so two pinches of 1.5 give 2.25. Pan adds up in pixels.
    val zoomPanState = rememberTransformableState { zoomChange, panChange, _ ->
        zoom *= zoomChange
        panX += panChange.x
        panY += panChange.y
    }

    // ── result / loading ──────────────────────────────────────────────────────
    val result by toolsVm.resultFlow.collectAsState()
    var shownResult by remember { mutableStateOf<PdfResult?>(null) }
    var savedChanges by remember { mutableStateOf(false) }

    // Only a result that arrives while a save is in flight opens the result dialog. Processing is
    // skipped so the spinner stays up, and results from other calls, such as a page format change,
    // are not shown.
    LaunchedEffect(result) {
        if (isApplying && result !is PdfResult.Processing) {
            shownResult = result
            isApplying = false
        }
    }

    // Decoding runs on IO. A null stream, a failed decode or a thrown exception gives a null
    // bitmap, and then nothing is added. New images start at a fixed 70.88 pt offset with a
    // 150×100 pt box.
    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { picked: Uri? ->
        if (picked != null) {
            scope.launch {
                val bmp = withContext(Dispatchers.IO) {
                    runCatching {
                        context.contentResolver.openInputStream(picked)?.use { BitmapFactory.decodeStream(it) }
                    }.getOrNull()
                }
                if (bmp != null) {
                    overlays.add(
                        PlacedOverlay(
                            id = UUID.randomUUID().toString(), kind = PageItemType.IMAGE,
                            xPt = 70.88f, yPt = 70.88f, wPt = 150f, hPt = 100f, bitmap = bmp,
                        )
                    )
                }
            }
        }
    }

    // ── render page + its text blocks ─────────────────────────────────────────
    LaunchedEffect(uri, currentPage) {
        isRendering = true
        editingIndex = null
        selectedId = null
        overlays.clear()
        textEdits = emptyMap()
        pageBitmap = toolsVm.renderPage(context, uri, currentPage)
        pageSize = toolsVm.getPageSize(context, uri, currentPage)
        textBlocks = toolsVm.extractTextBlocks(context, uri, currentPage)
        isRendering = false
    }

    // The text field that owns focusRequester is composed only while editingIndex is set, so focus
    // is requested after it appears.
    LaunchedEffect(editingIndex) {
        if (editingIndex != null) focusRequester.requestFocus()
    }

    // State remembered inside this branch resets each time the dialog opens. The name starts from
    // the last confirmed saveName, and the copy option starts off.
    if (showSaveDialog) {
        var saveCopy by remember { mutableStateOf(false) }
        var nameText by remember { mutableStateOf(saveName) }
        AlertDialog(
            onDismissRequest = {
                showSaveDialog = false
                saveCopy = false
            },
            confirmButton = {
                TextButton(onClick = {
                    showSaveDialog = false
                    saveName = nameText
                    shownResult = null
                    isApplying = true
                    scope.launch {
                        // isApplying is already true, so the LaunchedEffect above picks up the
                        // result. When nothing was started, the next line resets it so the spinner
                        // does not stay forever.
                        val started = applyToPage(
                            context, uri, currentPage, textBlocks, textEdits, textFormatEdits,
                            overlays, toolsVm, saveCopy, nameText,
                        )
                        // A null return is treated like false.
                        if (started == true) savedChanges = true else isApplying = false
                    }
                }) { Text("Guardar") }
            },
            dismissButton = {
                TextButton(onClick = {
                    saveCopy = false
                    showSaveDialog = false
                }) { Text("Cancelar") }
            },
            title = { Text("Guardar cambios") },
            text = {
                Column {
                    OutlinedTextField(
                        value = nameText,
                        onValueChange = { nameText = it },
                        singleLine = true,
                        label = { Text("Nombre del archivo") },
                    )
                    TextButton(onClick = { showSaveOptions = !showSaveOptions }) { Text("Opciones") }
                    if (showSaveOptions) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Checkbox(checked = saveCopy, onCheckedChange = { saveCopy = it })
                            Text("Guardar copia en Descargas")
                        }
                    }
                }
            },
        )
    }

    val resultToShow = shownResult
    if (resultToShow != null) {
        // Clearing the view-model result stops the same result from reopening the dialog. Success
        // closes the editor, while an error leaves it open so the edits can be saved again.
        val closeResult = {
            shownResult = null
            toolsVm.clearResult()
            if (resultToShow !is PdfResult.Error) onDismiss()
        }
        AlertDialog(
            onDismissRequest = closeResult,
            confirmButton = { TextButton(onClick = closeResult) { Text("Aceptar") } },
            title = { Text(if (resultToShow is PdfResult.Error) "Error" else "Listo") },
            text = { Text((resultToShow as? PdfResult.Error)?.message ?: "Cambios guardados") },
        )
    }

    if (showPageFormatDialog) {
        var fitToPage by remember { mutableStateOf(false) }
        var paperSize by remember { mutableStateOf("A4") }
        AlertDialog(
            onDismissRequest = { showPageFormatDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    showPageFormatDialog = false
                    scope.launch { toolsVm.changePageFormat(context, uri, paperSize, fitToPage) }
                }) { Text("Aplicar") }
            },
            dismissButton = { TextButton(onClick = { showPageFormatDialog = false }) { Text("Cancelar") } },
            title = { Text("Formato de página") },
            text = {
                Column {
                    OutlinedTextField(value = paperSize, onValueChange = { paperSize = it }, singleLine = true)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(checked = fitToPage, onCheckedChange = { fitToPage = it })
                        Text("Ajustar contenido")
                    }
                }
            },
        )
    }

    if (showTableDialog) {
        var rowsText by remember { mutableStateOf("3") }
        var colsText by remember { mutableStateOf("3") }
        AlertDialog(
            onDismissRequest = {
                showTableDialog = false
                pendingTablePosition = null
            },
            confirmButton = {
                TextButton(onClick = {
                    val position = pendingTablePosition
                    val pageWidth = pageSize?.widthPt ?: 595f
                    val scale = if (renderWidthPx > 0f) renderWidthPx / pageWidth else 1f
                    if (position != null) {
                        // The tap position is converted from rendered pixels to PDF points, with
                        // 595 pt (A4 width) used until the page size loads. For example, a 1190 px
                        // render gives a scale of 2, so a tap at (200, 300) becomes (100, 150) pt.
                        // The scale is 1 before the box has been measured.
                        overlays.add(
                            PlacedOverlay(
                                id = UUID.randomUUID().toString(), kind = PageItemType.TABLE,
                                xPt = position.x / scale, yPt = position.y / scale,
                                wPt = 150f, hPt = 100f, text = "$rowsText x $colsText",
                            )
                        )
                    }
                    showTableDialog = false
                    pendingTablePosition = null
                }) { Text("Insertar") }
            },
            dismissButton = {
                TextButton(onClick = {
                    showTableDialog = false
                    pendingTablePosition = null
                }) { Text("Cancelar") }
            },
            title = { Text("Insertar tabla") },
            text = {
                Column {
                    // Both values are stored as typed in the item text. applyToPage parses them,
                    // and anything that is not a number becomes 3.
                    OutlinedTextField(value = rowsText, onValueChange = { rowsText = it }, singleLine = true, label = { Text("Filas") })
                    OutlinedTextField(value = colsText, onValueChange = { colsText = it }, singleLine = true, label = { Text("Columnas") })
                }
            },
        )
    }

    if (showSignaturePad) {
        SignaturePadBottomSheet(
            onDismiss = { showSignaturePad = false },
            onSave = { signature ->
                val item = PlacedOverlay(
                    id = UUID.randomUUID().toString(), kind = PageItemType.SIGN,
                    xPt = 70.88f, yPt = 70.88f, wPt = 150f, hPt = 100f, bitmap = signature,
                )
                overlays.add(item)
                selectedId = item.id
                showSignaturePad = false
            },
        )
    }

    // One dialog serves both adding text (pendingTextOffset set) and editing a placed item
    // (editingTextItemId set). Edit mode wins when both are set.
    val textOffset = pendingTextOffset
    if (textOffset != null || editingTextItemId != null) {
        val editMode = editingTextItemId != null
        val closeTextDialog = {
            pendingTextOffset = null
            pendingText = ""
            editingTextItemId = null
        }
        AlertDialog(
            onDismissRequest = closeTextDialog,
            confirmButton = {
                TextButton(onClick = {
                    val editedId = editingTextItemId
                    if (editMode && editedId != null) {
                        // The item may have been removed while the dialog was open. An index of -1
                        // is then ignored.
                        val index = overlays.indexOfFirst { it.id == editedId }
                        if (index >= 0) overlays[index] = overlays[index].copy(text = pendingText)
                    } else if (textOffset != null) {
                        val pageWidth = pageSize?.widthPt ?: 595f
                        val scale = if (renderWidthPx > 0f) renderWidthPx / pageWidth else 1f
                        // The 20 pt height yields a 12 pt font when applied.
                        val item = PlacedOverlay(
                            id = UUID.randomUUID().toString(), kind = PageItemType.ANNOTATE,
                            xPt = textOffset.x / scale, yPt = textOffset.y / scale,
                            wPt = 150f, hPt = 20f, text = pendingText,
                        )
                        overlays.add(item)
                        selectedId = item.id
                    }
                    closeTextDialog()
                }) { Text("Aceptar") }
            },
            dismissButton = { TextButton(onClick = closeTextDialog) { Text("Cancelar") } },
            title = { Text(if (editMode) "Editar texto" else "Añadir texto") },
            text = {
                OutlinedTextField(value = pendingText, onValueChange = { pendingText = it })
            },
        )
    }

    // Before the first layout renderWidthPx is 0, so the screen width is used instead. For
    // example, 1080 px over 595 pt gives a scale of about 1.815, and an 842 pt page height becomes
    // about 1528 px.
    val canvasWidth = renderWidthPx.takeIf { it > 0f } ?: context.resources.displayMetrics.widthPixels.toFloat()
    val pageWidthPt = pageSize?.widthPt ?: 595f
    val pageHeightPt = pageSize?.heightPt ?: 842f
    val scale = canvasWidth / pageWidthPt
    val pageHeightPx = pageHeightPt * scale

    // Text edits count only when they differ from the block text. Format edits count unless they
    // are plain black, regular and unsized, and any placed item counts. Indices beyond textBlocks
    // are ignored.
    val hasChanges = textEdits.any { (index, text) ->
        index < textBlocks.size && text != textBlocks[index].text
    } || textFormatEdits.any { (index, format) ->
        index < textBlocks.size &&
            !(format.colorArgb == android.graphics.Color.BLACK && !format.bold && !format.italic && !(format.fontSize > 0f))
    } || overlays.isNotEmpty()

    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = onDismiss) { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
                Text("$currentPage / $pageCount", modifier = Modifier.weight(1f))
                // Disabled while applying, so a second save cannot start before the first result
                // arrives.
                IconButton(onClick = { showSaveDialog = true }, enabled = hasChanges && !isApplying) {
                    Icon(Icons.Filled.Check, contentDescription = null)
                }
            }
            val index = editingIndex
            // The index is checked again because textBlocks is replaced on page load.
            if (index != null && index < textBlocks.size) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    OutlinedTextField(
                        value = textEdits[index] ?: textBlocks[index].text,
                        onValueChange = { textEdits = textEdits + (index to it) },
                        modifier = Modifier.weight(1f).padding(8.dp).focusRequester(focusRequester),
                    )
                    TextButton(onClick = {
                        focusManager.clearFocus()
                        editingIndex = null
                    }) { Text("Listo") }
                }
            }
            Box(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .onSizeChanged { renderWidthPx = it.width.toFloat() }
                    .transformable(zoomPanState)
            ) {
                pageBitmap?.let { bitmap ->
                    Image(
                        bitmap = bitmap.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier
                            .size(with(density) { canvasWidth.toDp() }, with(density) { pageHeightPx.toDp() })
                            .graphicsLayer {
                                // Zoom and pan only transform the drawn layer. The layout size,
                                // and the scale used to convert positions to points, stay the
                                // same.
                                scaleX = zoom
                                scaleY = zoom
                                translationX = panX
                                translationY = panY
                            },
                    )
                }
                if (isRendering || isApplying) CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SignaturePadBottomSheet(onDismiss: () -> Unit, onSave: (Bitmap) -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss, tonalElevation = 8.dp) {
        // Finished strokes are kept apart from the one in progress, so each drag update replaces
        // only current.
        val strokes = remember { mutableStateListOf<List<Offset>>() }
        var current by remember { mutableStateOf<List<Offset>>(emptyList()) }
        var padSize by remember { mutableStateOf(IntSize.Zero) }
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Canvas(
                Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .background(Color.White)
                    .onSizeChanged { padSize = it }
                    .pointerInput(Unit) {
                        detectDragGestures(
                            onDragStart = { current = listOf(it) },
                            onDragEnd = {
                                strokes.add(current)
                                current = emptyList()
                            },
                        ) { change, _ -> current = current + change.position }
                    }
            ) {
                (strokes + listOf(current)).forEach { stroke ->
                    stroke.zipWithNext { from, to -> drawLine(Color.Black, from, to, strokeWidth = 4f) }
                }
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDismiss) { Text("Cancelar") }
                // Enabled only after at least one stroke has finished and the pad has been
                // measured, because createBitmap throws for a zero width or height. Only finished
                // strokes are drawn into the bitmap.
                TextButton(
                    enabled = strokes.isNotEmpty() && padSize.width > 0 && padSize.height > 0,
                    onClick = {
                        // Transparent bitmap with the drawn strokes
                        val bitmap = Bitmap.createBitmap(padSize.width, padSize.height, Bitmap.Config.ARGB_8888)
                        val canvas = android.graphics.Canvas(bitmap)
                        val paint = android.graphics.Paint().apply {
                            color = android.graphics.Color.BLACK
                            // The same 4 px width as the on-screen preview, at the pad's pixel
                            // size, so the saved signature matches what was drawn.
                            strokeWidth = 4f
                            isAntiAlias = true
                        }
                        strokes.forEach { stroke ->
                            stroke.zipWithNext { from, to -> canvas.drawLine(from.x, from.y, to.x, to.y, paint) }
                        }
                        onSave(bitmap)
                    },
                ) { Text("Usar firma") }
            }
        }
    }
}

// ── apply edits ───────────────────────────────────────────────────────────
// Text edits win over placed items; otherwise the first matching item kind is applied.
fun applyToPage(
    context: Context,
    uri: Uri,
    page: Int,
    textBlocks: List<TextBlock>,
    textEdits: Map<Int, String>,
    formatEdits: Map<Int, TextFormat>,
    overlays: List<PlacedOverlay>,
    toolsVm: PdfViewModel,
    saveToDownloads: Boolean,
    customName: String,
): Boolean? {
    val defaultFormat = TextFormat()
    // The two key sets are merged and indices past the end of textBlocks are dropped. The sorted
    // set removes duplicates and sends edits in ascending block order.
    val edits = (textEdits.keys + formatEdits.keys)
        .filter { it < textBlocks.size }
        .toSortedSet()
        .mapNotNull { index ->
            val block = textBlocks[index]
            val text = textEdits[index] ?: block.text
            val format = formatEdits[index] ?: defaultFormat
            val textChanged = text != block.text
            // A format counts as unchanged only when it has the default colour, is neither bold
            // nor italic, and has a font size that is not positive. A size of 0 therefore means
            // "keep the original size".
            val formatChanged = !(format.colorArgb == defaultFormat.colorArgb &&
                !format.bold && !format.italic && !(format.fontSize > 0f))
            // A block whose text was typed and then reverted, with an unchanged format, yields no
            // edit. This keeps it from triggering a rewrite.
            if (!textChanged && !formatChanged) null
            else WysiwygEdit(block, text, format.colorArgb, format.bold, format.italic, format.fontSize)
        }
    if (edits.isNotEmpty()) {
        toolsVm.editTextBlocks(context, uri, page, edits, saveToDownloads, customName)
        return true
    }

    val imageItems = overlays.filter { it.kind == PageItemType.IMAGE || it.kind == PageItemType.SIGN }
    if (imageItems.isNotEmpty()) {
        val item = imageItems.first()
        // A first image item without a bitmap ends the call with false, and later kinds are not
        // tried.
        val bitmap = item.bitmap ?: return false
        toolsVm.insertImage(
            context, uri, bitmap, page, item.xPt, item.yPt, item.wPt, item.hPt, saveToDownloads, customName,
        )
        return true
    }

    val redactItems = overlays.filter { it.kind == PageItemType.REDACT }
    if (redactItems.isNotEmpty()) {
        val areas = redactItems.map {
            // RedactArea takes two corners, not a size. For example, x=70, y=100, w=150, h=100
            // gives (70, 100, 220, 200).
            RedactArea(it.xPt, it.yPt, it.xPt + it.wPt, it.yPt + it.hPt, "CONFIDENCIAL", page)
        }
        toolsVm.redactAreas(context, uri, areas, saveToDownloads, customName)
        return true
    }

    val annotateItems = overlays.filter { it.kind == PageItemType.ANNOTATE }
    if (annotateItems.isNotEmpty()) {
        val freeTexts = annotateItems.map { item ->
            val fontSize = (item.hPt * 0.6f).coerceIn(8f, 96f)
            val bottom = item.yPt + item.hPt
            // This places the baseline 2 pt above the box bottom. For example, yPt=100 and hPt=20
            // give bottom 120 and font 12, so y=106. coerceIn throws if bottom is negative.
            val y = (bottom - fontSize - 2f).coerceIn(0f, bottom)
            FreeText(item.colorArgb, item.text, item.xPt, y, fontSize)
        }
        toolsVm.addFreeTexts(context, uri, page, freeTexts, saveToDownloads, customName)
        return true
    }

    val highlightItems = overlays.filter { it.kind == PageItemType.HIGHLIGHT }
    if (highlightItems.isNotEmpty()) {
        val item = highlightItems.first()
        toolsVm.addAnnotation(
            context, uri, "highlight", "", page, item.xPt, item.yPt, item.wPt, item.hPt,
            item.colorArgb, 12f, saveToDownloads, customName,
        )
        return true
    }

    val tableItems = overlays.filter { it.kind == PageItemType.TABLE }
    if (tableItems.isNotEmpty()) {
        val item = tableItems.first()
        // Table text is "<rows> x <cols>", defaulting to 3 x 3
        val parts = item.text.split(" x ")
        val rows = parts.getOrNull(0)?.trim()?.toIntOrNull() ?: 3
        val cols = parts.getOrNull(1)?.trim()?.toIntOrNull() ?: 3
        toolsVm.insertTable(
            context, uri, page, item.xPt, item.yPt, item.wPt, rows, cols, emptyList(), saveToDownloads, customName,
        )
        return true
    }
    return false
}
