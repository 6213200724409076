/*
 * Edits one page of a PDF in place with Compose: a keyed effect loads the page bitmap, its size in
 * points and its text blocks from PdfViewModel into state, and the user then either edits text
 * blocks, which are kept by block index in textEdits and textFormatEdits, or places items such as
 * notes, images, signatures, boxes and tables as PlacedOverlay entries in PDF points with the
 * origin at the bottom left. Items are drawn by converting points to pixels with scale = canvas
 * width / page width. Saving goes through a dialog to applyToPage, which passes one kind of change
 * to a view-model operation. The view model's result flow is watched and shown in a dialog, and on
 * success closing that dialog leaves the screen. SignaturePadBottomSheet turns finger strokes into
 * a bitmap for the signature tool.
 */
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
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.automirrored.filled.NavigateBefore
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.FormatBold
import androidx.compose.material.icons.filled.FormatItalic
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.key
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.theme.AppTheme
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.min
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
import app.pdf.PdfTextBlock
import app.pdf.WysiwygEdit
import app.pdf2.PdfViewModel
import app.result.ErrorResult
import app.result.ExportStateLoading
import app.result.OperationResult
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * pageCount must be at least 1, because initialPage is clamped with coerceIn(1, pageCount), and
 * that call throws when the upper bound is below 1. The same count bounds the page arrows.
 * saveToDownloads only sets the starting value of the copy checkbox each time the save dialog
 * opens.
 */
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
    // Coroutines started from this scope (image decoding and the save call) are cancelled when the
    // screen leaves the composition.
    val scope = rememberCoroutineScope()

    // 1-based page number
    val currentPageState = remember { mutableStateOf(initialPage.coerceIn(1, pageCount)) }
    // The State object is handed to PickModeClick, while this delegated var serves reads and
    // writes in this function; both share one value, and writes through either one recompose the
    // screen. The same pairing is used for the other *State holders below.
    var currentPage by currentPageState
    val toolState = remember { mutableStateOf(initialTool) }
    var tool by toolState
    // Stays null until the first render completes, and the page area draws nothing until then.
    var pageBitmap by remember { mutableStateOf<Bitmap?>(null) }
    val pageSizeState = remember { mutableStateOf<PdfPageSize?>(null) }
    var pageSize by pageSizeState
    // The order of this list defines the indices used as keys by textEdits, textFormatEdits and
    // editingIndex. Those keys are only meaningful for the current page, which is why the render
    // effect clears both maps when the page changes.
    val textBlocksState = remember { mutableStateOf<List<PdfTextBlock>>(emptyList()) }
    var textBlocks by textBlocksState
    // Holds only blocks whose text has been typed in the editor field. An entry equal to the
    // original text is still treated as unchanged by hasChanges and applyToPage.
    var textEdits by remember { mutableStateOf<Map<Int, String>>(emptyMap()) }
    val editingIndexState = remember { mutableStateOf<Int?>(null) }
    // Index into textBlocks of the block shown in the editor row; null hides the row. Its holder
    // is handed to PickModeClick and pointerGestureHandler so they can change it.
    var editingIndex by editingIndexState

    // Items placed on the current page
    val overlays = remember { mutableStateListOf<PlacedOverlay>() }
    // The handlers that add or move items reach the list through this holder.
    val overlaysRef = remember { Ref.ObjectRef<SnapshotStateList<PlacedOverlay>>().apply { element = overlays } }

    val selectedIdState = remember { mutableStateOf<String?>(null) }
    // Id of the overlay that shows a highlighted border, a resize handle and a delete control.
    var selectedId by selectedIdState
    // Pixel width of the page area, measured by onSizeChanged. It is 0 before the first layout, so
    // readers fall back to the display width or to a scale of 1.
    val renderWidthState = remember { mutableStateOf(0f) }
    var renderWidthPx by renderWidthState
    // Starts true so the spinner shows, and the empty-text card stays hidden, before the first
    // page has loaded.
    val isRenderingState = remember { mutableStateOf(true) }
    var isRendering by isRenderingState
    // True from confirming a save until the view model's result leaves the loading state. It
    // disables the save button, shows the spinner and tells the result effect to capture the next
    // result.
    var isApplying by remember { mutableStateOf(false) }
    var showSaveDialog by remember { mutableStateOf(false) }
    // The last confirmed file name, which seeds the name field when the save dialog opens; empty
    // at first.
    var saveName by remember { mutableStateOf("") }
    var showSignaturePad by remember { mutableStateOf(false) }
    // Pixel corners of the box being dragged with the redact or highlight tool. The preview box is
    // drawn only while both are non-null.
    val dragStartState = remember { mutableStateOf<Offset?>(null) }
    val dragCurrentState = remember { mutableStateOf<Offset?>(null) }
    var resizingItemId by remember { mutableStateOf<String?>(null) }

    // ARGB ints offered by ColorPickerSection; the first one is the starting highlight colour.
    val highlightColors = listOf(-2130711749, -2147424650, -2144765441, -2130755455, -2130734848)
    val highlightColorState = remember { mutableStateOf(highlightColors.first()) }
    // Pixel position of a tap that is waiting for new note text. A non-null value opens the text
    // dialog in add mode.
    val pendingTextOffsetState = remember { mutableStateOf<Offset?>(null) }
    var pendingTextOffset by pendingTextOffsetState
    var pendingText by remember { mutableStateOf("") }
    // Id of an existing note being re-edited. A non-null value opens the same dialog in edit mode.
    var editingTextItemId by remember { mutableStateOf<String?>(null) }
    // Rich-format edits keyed by block index (color/bold/italic per text block)
    val textFormatEditsState = remember { mutableStateOf<Map<Int, TextFormat>>(emptyMap()) }
    var textFormatEdits by textFormatEditsState
    var showToolMenu by remember { mutableStateOf(false) }
    // Attached to the block editor field; the effect keyed on editingIndex requests focus through
    // it.
    val focusRequester = remember { FocusRequester() }
    val showTableDialogState = remember { mutableStateOf(false) }
    var showTableDialog by showTableDialogState
    // Tap position that PdfActionLambda reads when the table is inserted; cancelling the dialog
    // clears it.
    val pendingTablePositionState = remember { mutableStateOf<Offset?>(null) }
    var pendingTablePosition by pendingTablePositionState
    val showPageFormatDialogState = remember { mutableStateOf(false) }
    var showPageFormatDialog by showPageFormatDialogState
    var showSaveOptions by remember { mutableStateOf(false) }
    // Zoom and pan only affect how the page is drawn, through graphicsLayer. Overlay positions and
    // gesture coordinates stay in unscaled page pixels.
    var zoom by remember { mutableStateOf(1f) }
    var panX by remember { mutableStateOf(0f) }
    var panY by remember { mutableStateOf(0f) }
    // Each gesture step multiplies zoom and adds to the pan. For example, pinch steps of 1.5 and
    // then 1.2 give a zoom of 1.8. Rotation is ignored.
    val zoomPanState = rememberTransformableState { zoomChange, panChange, _ ->
        zoom *= zoomChange
        panX += panChange.x
        panY += panChange.y
    }

    // ── result / loading ──────────────────────────────────────────────────────
    val result by toolsVm.result.collectAsState()
    // The result kept for the dialog, copied from the flow so that the dialog stays open until the
    // user closes it.
    var shownResult by remember { mutableStateOf<OperationResult?>(null) }
    var savedChanges by remember { mutableStateOf(false) }

    // Runs again for each new result. A result is only taken while this screen has a save in
    // flight, and a loading state is skipped, so the dialog opens only on the final outcome.
    LaunchedEffect(result) {
        if (isApplying && result !is ExportStateLoading) {
            shownResult = result
            isApplying = false
        }
    }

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
        // Re-runs whenever uri or currentPage changes. It wipes the selection, the overlays and
        // both edit maps before loading, so unsaved changes on the previous page are dropped. The
        // three view-model calls run one after another, and isRendering covers all three.
        isRendering = true
        editingIndex = null
        selectedId = null
        overlays.clear()
        textEdits = emptyMap()
        textFormatEdits = emptyMap()
        pageBitmap = toolsVm.renderPage(context, uri, currentPage)
        pageSize = toolsVm.getPageSize(context, uri, currentPage)
        textBlocks = toolsVm.extractTextBlocks(context, uri, currentPage)
        isRendering = false
    }

    // Keyed on the index so that focus moves to the editor field each time a different block is
    // opened. It runs after the row holding the requester has been composed.
    LaunchedEffect(editingIndex) {
        if (editingIndex != null) focusRequester.requestFocus()
    }

    // State remembered inside this branch resets each time the dialog opens. The name starts from
    // the last confirmed saveName, and the copy option starts from saveToDownloads.
    if (showSaveDialog) {
        // Both values are remembered inside the branch, so they start again from saveToDownloads
        // and saveName on every opening.
        var saveCopy by remember { mutableStateOf(saveToDownloads) }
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
                        // Gets the edit maps as they were at the moment of confirming, and the
                        // live overlays list. A true result marks changes as sent. A false or null
                        // result means no operation was started, so isApplying is reset; otherwise
                        // the spinner would stay up waiting for a result that never comes.
                        val started = applyToPage(
                            context, uri, currentPage, textBlocks, textEdits, textFormatEdits,
                            overlays, toolsVm, saveCopy, nameText,
                        )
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
                    // showSaveOptions lives outside the dialog, so whether the options are
                    // expanded carries over between openings.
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

    // A local copy lets the lambdas below smart-cast it to ErrorResult.
    val resultToShow = shownResult
    if (resultToShow != null) {
        // Clears the result both here and in the view model so that the effect does not show it
        // again. After an error the editor stays open so the user can retry; any other result
        // closes the screen.
        val closeResult = {
            shownResult = null
            toolsVm.clearResult()
            if (resultToShow !is ErrorResult) onDismiss()
        }
        AlertDialog(
            onDismissRequest = closeResult,
            confirmButton = { TextButton(onClick = closeResult) { Text("Aceptar") } },
            title = { Text(if (resultToShow is ErrorResult) "Error" else "Listo") },
            text = { Text((resultToShow as? ErrorResult)?.message ?: "Cambios guardados") },
        )
    }

    if (showPageFormatDialog) {
        // Remembered inside the branch, so fit-to-page resets to false and the paper size to the
        // typed text "A4" on every opening.
        val fitToPageState = remember { mutableStateOf(false) }
        var fitToPage by fitToPageState
        val paperSizeState = remember { mutableStateOf("A4") }
        var paperSize by paperSizeState
        AlertDialog(
            onDismissRequest = { showPageFormatDialog = false },
            confirmButton = {
                // Closes the dialog and changes the page format (PdfActionLambda).
                TextButton(onClick = PdfActionLambda(
                    scope, showPageFormatDialogState, toolsVm, context, uri, paperSizeState, fitToPageState,
                )) { Text("Aplicar") }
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
        // Kept as raw text so that any input can be typed; both start at "3".
        val rowsText = remember { mutableStateOf("3") }
        val colsText = remember { mutableStateOf("3") }
        AlertDialog(
            onDismissRequest = {
                showTableDialog = false
                pendingTablePosition = null
            },
            confirmButton = {
                // Places the table where the page was tapped, with rows of 20 pt (see PdfActionLambda).
                TextButton(onClick = PdfActionLambda(
                    overlaysRef, showTableDialogState, rowsText, colsText, pendingTablePositionState, pageSizeState, renderWidthState,
                )) { Text("Insertar") }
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
                    OutlinedTextField(value = rowsText.value, onValueChange = { rowsText.value = it }, singleLine = true, label = { Text("Filas") })
                    OutlinedTextField(value = colsText.value, onValueChange = { colsText.value = it }, singleLine = true, label = { Text("Columnas") })
                }
            },
        )
    }

    if (showSignaturePad) {
        // A drawn signature gets the same default box as a picked image, but it is selected at
        // once so its handles appear.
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

    val textOffset = pendingTextOffset
    // The same dialog serves adding a note at a tapped point and editing an existing note. Edit
    // mode wins if both are set.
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
                        // Looked up by id in the live list because the note may have moved since
                        // the tap. If it has been removed meanwhile, the index is -1 and the edit
                        // is ignored.
                        val index = overlays.indexOfFirst { it.id == editedId }
                        if (index >= 0) overlays[index] = overlays[index].copy(text = pendingText)
                    } else if (textOffset != null) {
                        val pageWidth = pageSize?.widthPt ?: 595f
                        // Pixels per point, with the page width falling back to 595 and the scale
                        // to 1 before the width is measured. For example, 1190 px across a 595 pt
                        // page gives a scale of 2, so a tap at (200, 300) px on an 842 pt page
                        // gives xPt 100 and yPt 842 − 150 − 20 = 672.
                        val scale = if (renderWidthPx > 0f) renderWidthPx / pageWidth else 1f
                        val item = PlacedOverlay(
                            id = UUID.randomUUID().toString(), kind = PageItemType.ANNOTATE,
                            // Page points from the bottom, so the box's top edge is where the page was tapped.
                            xPt = textOffset.x / scale, yPt = (pageSize?.heightPt ?: 842f) - textOffset.y / scale - 20f,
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

    // Until the page area is measured, the display width stands in for it, so the first frame has
    // a usable scale.
    val canvasWidth = renderWidthPx.takeIf { it > 0f } ?: context.resources.displayMetrics.widthPixels.toFloat()
    val pageWidthPt = pageSize?.widthPt ?: 595f
    val pageHeightPt = pageSize?.heightPt ?: 842f
    // For example, 1080 px over 595 pt gives about 1.815 px per point, so an 842 pt page is drawn
    // about 1528 px tall.
    val scale = canvasWidth / pageWidthPt
    val pageHeightPx = pageHeightPt * scale

    // Uses the same test as applyToPage. A text edit counts only if it differs from the block's
    // text. A format counts unless it is black, not bold, not italic and without a set size. Any
    // placed item counts. Indices past the end of textBlocks are ignored.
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
                // Leaves at once; unsaved edits are dropped without a prompt.
                IconButton(onClick = onDismiss) { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
                // The arrows keep the page within 1..pageCount. Changing the page restarts the
                // render effect, which discards the unsaved edits on this page.
                IconButton(onClick = { currentPage-- }, enabled = currentPage > 1) {
                    Icon(Icons.AutoMirrored.Filled.NavigateBefore, contentDescription = null)
                }
                Text("$currentPage / $pageCount")
                IconButton(onClick = { currentPage++ }, enabled = currentPage < pageCount) { NavigateNextIconLambda() }
                Spacer(Modifier.weight(1f))
                Box {
                    IconButton(onClick = { showToolMenu = true }) { Icon(Icons.Filled.MoreVert, contentDescription = "Más opciones") }
                    DropdownMenu(expanded = showToolMenu, onDismissRequest = { showToolMenu = false }) {
                        DropdownMenuItem(text = { Text("Formato de página") }, onClick = {
                            showToolMenu = false
                            showPageFormatDialog = true
                        })
                    }
                }
                // Disabled while a save is running so that a second apply cannot start before the
                // first result arrives.
                IconButton(onClick = { showSaveDialog = true }, enabled = hasChanges && !isApplying) {
                    Icon(Icons.Filled.Check, contentDescription = "Guardar")
                }
            }
            // Tool bar: the editor's tools as chips.
            Row(
                Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 8.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // PickModeClick gets the state holders, not their values, so the handler it builds
                // for each chip acts on current state when tapped.
                listOf(EditorTool.TEXT, EditorTool.ANNOTATE, EditorTool.SIGN, EditorTool.HIGHLIGHT, EditorTool.REDACT, EditorTool.TABLE).forEach { item ->
                    val pick = PickModeClick(
                        item, focusManager, scope, toolState, selectedIdState, editingIndexState, textBlocksState,
                        isRenderingState, toolsVm, context, uri, currentPageState,
                    )
                    Surface(
                        onClick = { pick() },
                        shape = RoundedCornerShape(50),
                        color = if (tool == item) AppTheme.seedColor else MaterialTheme.colorScheme.surfaceVariant,
                    ) { IconTextRow(item, tool == item)() }
                }
            }
            // The area under the tool bar depends on the tool. For TEXT, the empty card appears
            // only once rendering has finished and found no blocks.
            when (tool) {
                EditorTool.TEXT -> if (!isRendering && textBlocks.isEmpty()) {
                    Card(Modifier.fillMaxWidth().padding(12.dp), content = EmptyEditorCardContent())
                }
                EditorTool.ANNOTATE -> InPlaceHintLambda()
                EditorTool.TABLE -> TableInsertHint()
                EditorTool.REDACT -> DragHintContent()
                EditorTool.HIGHLIGHT -> ColorPickerSection(highlightColors, highlightColorState)
                EditorTool.SIGN -> Row(Modifier.padding(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = { showSignaturePad = true }, content = DrawButtonLabel)
                    OutlinedButton(onClick = { imagePicker.launch("image/*") }) { SelectImageButtonContent() }
                }
                else -> {}
            }
            val index = editingIndex
            // The bounds check keeps a stale index from reading past the block list while a new
            // page is loading.
            if (index != null && index < textBlocks.size) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Shows the pending edit if there is one, otherwise the original text. Each
                    // keystroke stores a new map so that the state change is seen.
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
                // The block's format: size chips, bold, italic and colour, all kept in textFormatEdits.
                val format = textFormatEdits[index] ?: TextFormat()
                // Replaces the whole TextFormat for this block. The controls below copy the
                // unchanged fields from format and change only one.
                val setFormat = { edited: TextFormat -> textFormatEdits = textFormatEdits + (index to edited) }
                Row(
                    Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Each chip gets its own SetFontSizeAction built from the size and the two
                    // state holders. A chip shows as selected only when the stored size equals it
                    // exactly.
                    listOf(10f, 12f, 14f, 18f, 24f).forEach { size ->
                        Surface(
                            onClick = SetFontSizeAction(size, editingIndexState, textFormatEditsState),
                            shape = RoundedCornerShape(50),
                            color = if (format.fontSize == size) AppTheme.seedColor else MaterialTheme.colorScheme.surfaceVariant,
                            content = FontSizeChipLabel(size, format),
                        )
                    }
                    // TextFormat is built positionally as (bold, italic, fontSize, colorArgb);
                    // here only bold takes the toggle's new value.
                    IconToggleButton(format.bold, { setFormat(TextFormat(it, format.italic, format.fontSize, format.colorArgb)) }) {
                        Icon(Icons.Filled.FormatBold, contentDescription = "Negrita")
                    }
                    IconToggleButton(format.italic, { setFormat(TextFormat(format.bold, it, format.fontSize, format.colorArgb)) }) {
                        Icon(Icons.Filled.FormatItalic, contentDescription = "Cursiva")
                    }
                    // Three colour swatches; the one matching the stored colour gets a ring.
                    listOf(android.graphics.Color.BLACK, android.graphics.Color.RED, android.graphics.Color.BLUE).forEach { color ->
                        Box(
                            Modifier.size(24.dp).background(Color(color), CircleShape)
                                .border(2.dp, if (format.colorArgb == color) AppTheme.seedColor else Color.Transparent, CircleShape)
                                .clickable { setFormat(TextFormat(format.bold, format.italic, format.fontSize, color)) },
                        )
                    }
                }
            }
            // This outer box is what gets measured for renderWidthPx, and it takes pinch and pan
            // gestures anywhere in the page area, not just on the page itself.
            Box(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .onSizeChanged { renderWidthPx = it.width.toFloat() }
                    .transformable(zoomPanState)
            ) {
                // Sized canvasWidth × pageHeightPx so that the bitmap is stretched to the page's
                // aspect ratio in points, and overlay pixel positions line up with it.
                pageBitmap?.let { bitmap ->
                    Box(
                        modifier = Modifier
                            .size(with(density) { canvasWidth.toDp() }, with(density) { pageHeightPx.toDp() })
                            .graphicsLayer {
                                scaleX = zoom
                                scaleY = zoom
                                translationX = panX
                                translationY = panY
                            }
                            // The handler reads the tool once, so it restarts with the tool and the scale.
                            .pointerInput(tool, scale, pageHeightPt) {
                                // Receives state holders rather than values, so it reads the
                                // current overlays, blocks and colour without needing to restart.
                                pointerGestureHandler(
                                    toolState, dragStartState, dragCurrentState, scale, pageHeightPt, overlaysRef, pageSizeState,
                                    textBlocksState, highlightColorState, this, focusManager, pendingTextOffsetState,
                                    pendingTablePositionState, showTableDialogState, editingIndexState,
                                )
                            },
                    ) {
                        Image(bitmap = bitmap.asImageBitmap(), contentDescription = "Página $currentPage", modifier = Modifier.fillMaxSize())
                        // Placed items, from PDF points (origin bottom-left) to pixels; each one can be dragged.
                        overlays.forEach { item ->
                            key(item.id) {
                                // Converts bottom-left points to a top-left pixel offset. For
                                // example, yPt 672 and hPt 20 on an 842 pt page put the top 150 pt
                                // down, which is 300 px at a scale of 2.
                                Box(
                                    Modifier
                                        .absoluteOffset(AbsoluteOffsetProvider(item.xPt * scale, (pageHeightPt - item.yPt - item.hPt) * scale, 0))
                                        .size(with(density) { (item.wPt * scale).toDp() }, with(density) { (item.hPt * scale).toDp() })
                                        .border(1.dp, if (item.id == selectedId) AppTheme.seedColor else Color.Transparent)
                                        .pointerInput(item.id, scale, OverlayDragSuspendLambda(overlaysRef, scale, item))
                                        // A tap selects the item; on a note it opens the text dialog to edit it.
                                        .pointerInput(item.id) {
                                            // pointerInput is keyed only on the id, so the
                                            // captured item may be stale. The note's text is
                                            // therefore read again from the live list.
                                            detectTapGestures {
                                                selectedId = item.id
                                                if (item.kind == PageItemType.ANNOTATE) {
                                                    editingTextItemId = item.id
                                                    pendingText = overlays.firstOrNull { it.id == item.id }?.text.orEmpty()
                                                }
                                            }
                                        },
                                ) {
                                    // How each kind is drawn. A box-shaped kind fills its box; an
                                    // image with no bitmap draws nothing.
                                    when (item.kind) {
                                        PageItemType.IMAGE, PageItemType.SIGN -> item.bitmap?.let {
                                            Image(it.asImageBitmap(), contentDescription = null, modifier = Modifier.fillMaxSize())
                                        }
                                        PageItemType.REDACT -> Box(Modifier.fillMaxSize().background(Color.Black))
                                        PageItemType.HIGHLIGHT -> Box(Modifier.fillMaxSize().background(Color(item.colorInt)))
                                        // The font is 0.6 × the box height, the same factor
                                        // applyToPage uses, although applyToPage also clamps it to
                                        // 8..96 pt.
                                        PageItemType.ANNOTATE -> Text(
                                            item.text, color = Color(item.colorInt),
                                            fontSize = with(density) { (item.hPt * 0.6f * scale).toSp() },
                                        )
                                        PageItemType.TABLE -> {
                                            // The table text is parsed as in applyToPage, but
                                            // GridCanvasDrawer gets the second part first. For
                                            // example, "4 x 2" passes 2 and then 4, and unreadable
                                            // parts become 3.
                                            val parts = item.text.split(" x ")
                                            Canvas(Modifier.fillMaxSize(), onDraw = GridCanvasDrawer(
                                                parts.getOrNull(1)?.trim()?.toIntOrNull() ?: 3, parts.getOrNull(0)?.trim()?.toIntOrNull() ?: 3,
                                            ))
                                        }
                                    }
                                    // The selected item's corner handle resizes it (OverlayDragLambda's resize mode).
                                    if (item.id == selectedId) Box(
                                        Modifier.align(Alignment.BottomEnd).size(16.dp).background(AppTheme.seedColor)
                                            .pointerInput(item.id, scale) { detectDragGestures(onDrag = OverlayDragLambda(scale, overlaysRef, item)) },
                                    )
                                    // Its delete control removes it from the page.
                                    if (item.id == selectedId) Icon(
                                        Icons.Filled.Close, contentDescription = "Quitar", tint = Color.White,
                                        modifier = Modifier.align(Alignment.TopEnd).size(16.dp).background(Color.Red)
                                            .clickable(onClick = ClearSelectionAction(overlaysRef, item, selectedIdState, item.kind.ordinal)),
                                    )
                                }
                            }
                        }
                        // The box being dragged with the redact or highlight tool
                        val dragFrom = dragStartState.value
                        // Page pixels, so the preview follows the finger without any point
                        // conversion.
                        val dragTo = dragCurrentState.value
                        if (dragFrom != null && dragTo != null) {
                            // min gives the top-left corner so that dragging up or left also
                            // works. For example, dragging from (200, 300) to (120, 260) draws an
                            // 80 × 40 box at (120, 260).
                            Box(
                                Modifier
                                    .absoluteOffset(AbsoluteOffsetProvider(min(dragFrom.x, dragTo.x), min(dragFrom.y, dragTo.y), 0))
                                    .size(with(density) { abs(dragTo.x - dragFrom.x).toDp() }, with(density) { abs(dragTo.y - dragFrom.y).toDp() })
                                    .border(1.dp, Color.Red),
                            )
                        }
                    }
                }
                // Drawn over the page during a load or a save.
                if (isRendering || isApplying) CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }
}

/**
 * Collects finger strokes as lists of pixel offsets: a drag starts a stroke, each move extends it
 * and the drag's end commits it to the list. The committed strokes and the stroke in progress are
 * drawn on a white pad. Saving renders only the committed strokes onto a new bitmap of the pad's
 * measured size and hands it to onSave; closing the sheet is left to the caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SignaturePadBottomSheet(onDismiss: () -> Unit, onSave: (Bitmap) -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss, tonalElevation = 8.dp) {
        // Committed strokes. A stroke of a single point draws nothing, because zipWithNext yields
        // no pairs for it.
        val strokes = remember { mutableStateListOf<List<Offset>>() }
        var current by remember { mutableStateOf<List<Offset>>(emptyList()) }
        // Needed for the bitmap's size. It stays zero until the pad is laid out, which is why
        // saving waits for a positive size: Bitmap.createBitmap rejects a zero width or height.
        var padSize by remember { mutableStateOf(IntSize.Zero) }
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Canvas(
                Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .background(Color.White)
                    .onSizeChanged { padSize = it }
                    .pointerInput(Unit) {
                        // A tap without movement fires no drag, so it adds no stroke.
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
                // Enabled only after at least one finished stroke, so the bitmap is never empty of
                // strokes.
                TextButton(
                    enabled = strokes.isNotEmpty() && padSize.width > 0 && padSize.height > 0,
                    onClick = {
                        // Transparent bitmap with the drawn strokes
                        val bitmap = Bitmap.createBitmap(padSize.width, padSize.height, Bitmap.Config.ARGB_8888)
                        val canvas = android.graphics.Canvas(bitmap)
                        val paint = android.graphics.Paint().apply {
                            // Same 4 px width as the on-screen preview, so the bitmap matches what
                            // was drawn.
                            color = android.graphics.Color.BLACK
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
    textBlocks: List<PdfTextBlock>,
    textEdits: Map<Int, String>,
    formatEdits: Map<Int, TextFormat>,
    overlays: List<PlacedOverlay>,
    toolsVm: PdfViewModel,
    saveToDownloads: Boolean,
    customName: String,
): Boolean? {
    // A block's format counts as changed unless its colour equals that of a fresh TextFormat() and
    // it is neither bold nor italic and has no positive size.
    val defaultFormat = TextFormat()
    // Joins both key sets, drops out-of-range indices and sorts them, with the set removing
    // duplicates. For example, textEdits {2, 0} and formatEdits {2, 5} with 4 blocks give blocks 0
    // and 2, in that order.
    val edits = (textEdits.keys + formatEdits.keys)
        .filter { it < textBlocks.size }
        .toSortedSet()
        .mapNotNull { index ->
            val block = textBlocks[index]
            val text = textEdits[index] ?: block.text
            val format = formatEdits[index] ?: defaultFormat
            val textChanged = text != block.text
            val formatChanged = !(format.colorArgb == defaultFormat.colorArgb &&
                !format.bold && !format.italic && !(format.fontSize > 0f))
            // A block retyped back to its original text with the default format is skipped, so it
            // is not sent.
            if (!textChanged && !formatChanged) null
            else WysiwygEdit(block, text, format.colorArgb, format.bold, format.italic, format.fontSize)
        }
    if (edits.isNotEmpty()) {
        // Every text edit is sent in one call, and placed items are not saved on this path. True
        // only means the call was made; the outcome comes through the view model's result flow.
        toolsVm.editTextBlocks(context, uri, page, edits, saveToDownloads, customName)
        return true
    }

    val imageItems = overlays.filter { it.kind == PageItemType.IMAGE || it.kind == PageItemType.SIGN }
    if (imageItems.isNotEmpty()) {
        // Only the first image or signature is inserted. If it has no bitmap, false tells the
        // caller that nothing was started.
        val item = imageItems.first()
        val bitmap = item.bitmap ?: return false
        toolsVm.insertImage(
            context, uri, bitmap, page, item.xPt, item.yPt, item.wPt, item.hPt, saveToDownloads, customName,
        )
        return true
    }

    val redactItems = overlays.filter { it.kind == PageItemType.REDACT }
    if (redactItems.isNotEmpty()) {
        val areas = redactItems.map {
            // RedactArea takes the corner and the size. For example, x=70, y=100, w=150, h=100
            // covers 70..220 by 100..200.
            RedactArea(it.xPt, it.yPt, it.wPt, it.hPt, "CONFIDENCIAL", page)
        }
        // All boxes are sent in one call, each labelled "CONFIDENCIAL" and tied to this page.
        toolsVm.redactAreas(context, uri, areas, saveToDownloads, customName)
        return true
    }

    val annotateItems = overlays.filter { it.kind == PageItemType.ANNOTATE }
    if (annotateItems.isNotEmpty()) {
        val freeTexts = annotateItems.map { item ->
            val fontSize = (item.hPt * 0.6f).coerceIn(8f, 96f)
            val bottom = item.yPt + item.hPt
            // yPt + hPt is the box's top edge (page points grow upwards), and the first baseline
            // sits one font size and 2 pt below it. For example, yPt=100 and hPt=20 give 120 and
            // font 12, so y=106. coerceIn throws if bottom is negative.
            val y = (bottom - fontSize - 2f).coerceIn(0f, bottom)
            FreeText(item.colorInt, item.text, item.xPt, y, fontSize)
        }
        // All notes are sent in one call.
        toolsVm.addFreeTexts(context, uri, page, freeTexts, saveToDownloads, customName)
        return true
    }

    val highlightItems = overlays.filter { it.kind == PageItemType.HIGHLIGHT }
    if (highlightItems.isNotEmpty()) {
        // Only the first highlight is sent, as type "highlight" with empty text and 12 as the size
        // argument.
        val item = highlightItems.first()
        toolsVm.addAnnotation(
            context, uri, "highlight", "", page, item.xPt, item.yPt, item.wPt, item.hPt,
            item.colorInt, 12f, saveToDownloads, customName,
        )
        return true
    }

    val tableItems = overlays.filter { it.kind == PageItemType.TABLE }
    if (tableItems.isNotEmpty()) {
        val item = tableItems.first()
        // Table text is "<rows> x <cols>", defaulting to 3 x 3
        val parts = item.text.split(" x ")
        // For example, "5 x 2" gives 5 rows and 2 columns, and text that is not of that form gives
        // 3 and 3.
        val rows = parts.getOrNull(0)?.trim()?.toIntOrNull() ?: 3
        val cols = parts.getOrNull(1)?.trim()?.toIntOrNull() ?: 3
        // Only the width is passed, not the height, along with an empty list of cell contents.
        toolsVm.insertTable(
            context, uri, page, item.xPt, item.yPt, item.wPt, rows, cols, emptyList(), saveToDownloads, customName,
        )
        return true
    }
    // Reached when there are no text changes and no placed items, so the caller resets its busy
    // state.
    return false
}
