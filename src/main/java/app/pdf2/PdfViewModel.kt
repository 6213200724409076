/*
 * Backs the PDF tool screens with MutableStateFlows that other functions in this package write
 * directly, and starts operations in viewModelScope. Editing operations go through launch, which
 * refuses a task while loading is true and otherwise runs it inside WithLoadingStateAction.
 * Document loading, search, export and form loading start coroutines directly, so a running task
 * does not block them. loadDocument records currentUri for exportCurrentAsFormat, so an export
 * before any load ends in an error result. Exports report through their own exportState and
 * isSaving flows.
 */
package app.pdf2

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.DocumentInfo
import app.model.FormField
import app.pdf.AddAnnotationTask
import app.pdf.FreeText
import app.pdf.PdfPageSize
import app.pdf.PdfTextBlock
import app.pdf.RedactArea
import app.pdf.WysiwygEdit
import app.pdf.extractTextFragments
import app.pdf.getMimeType
import app.pdf.insertTableCoroutine
import app.pdf.readPageInfo
import app.pdf.runOperation
import app.result.OperationResult
import app.result.ErrorResult
import app.result.ExportStateLoading
import app.result.SuccessResult
import app.ui.screens.LoadFormFieldsCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each underscored state has a read-only StateFlow built over it for observers.
 *
 * What they hold: result = the last task's OperationResult, loading = a task is running,
 * documentInfo = the PDF's DocumentInfo, formFields = its form fields, searchResults = search hits
 * (page, snippet), extractedText = the extracted text, pageCount = the page count, pageCountLoads =
 * how many page counts were loaded.
 */
class PdfViewModel : ViewModel() {
    // Starting state: no result, not loading, no document info, form fields and search results
    // empty, empty text, page count and loads 0.
    @JvmField val _result = MutableStateFlow<OperationResult?>(null)
    @JvmField val _loading = MutableStateFlow(false)
    @JvmField val _documentInfo = MutableStateFlow<DocumentInfo?>(null)
    @JvmField val _formFields = MutableStateFlow<List<FormField>>(emptyList())
    @JvmField val _searchResults = MutableStateFlow<List<Pair<Int, String>>>(emptyList())
    @JvmField val _extractedText = MutableStateFlow("")
    @JvmField val _pageCount = MutableStateFlow(0)
    @JvmField val _pageCountLoads = MutableStateFlow(0)
    /**
     * The underscored flows are public fields because loadPageCount, loadExtractedText,
     * SearchPdfTextAction and the other loaders write them directly; screens collect these
     * read-only views.
     */
    val result: StateFlow<OperationResult?> = _result.asStateFlow()
    val loading: StateFlow<Boolean> = _loading.asStateFlow()
    val documentInfo: StateFlow<DocumentInfo?> = _documentInfo.asStateFlow()
    val formFields: StateFlow<List<FormField>> = _formFields.asStateFlow()
    val searchResults: StateFlow<List<Pair<Int, String>>> = _searchResults.asStateFlow()
    val extractedText: StateFlow<String> = _extractedText.asStateFlow()
    val pageCount: StateFlow<Int> = _pageCount.asStateFlow()
    val pageCountLoads: StateFlow<Int> = _pageCountLoads.asStateFlow()

    /** Rescales every page to [pageSizeName] (A3, A4, Letter, Legal), landscape when [landscape]. */
    fun changePageSize(context: Context, uri: Uri, landscape: Boolean, pageSizeName: String) {
        // Goes through launch, so the request is dropped while another task is loading.
        launch { changePdfPageSize(context, uri, pageSizeName, "", landscape, true) }
    }

    fun clearResult() {
        _result.value = null
    }

    /** Blacks out [areas] and saves the copy. */
    fun redact(context: Context, uri: Uri, areas: List<RedactArea>, overwriteFile: Boolean, customName: String) {
        // RedactPdfAction already has the task's type, so it goes to launch as it is; redactAreas
        // also ends up here.
        launch(RedactPdfAction(context, uri, areas, overwriteFile, customName))
    }

    fun loadDocument(context: Context, uri: Uri) {
        // Recorded before the count starts, so an export asked for right after this call already
        // uses the new document.
        currentUri = uri
        // loadDocument and search bypass launch, so they start even while loading is true.
        viewModelScope.launch { loadPageCount(this@PdfViewModel, context, uri) }
    }

    // Ignored while another task is still running
    fun launch(task: suspend () -> OperationResult) {
        if (_loading.value) {
            return
        }
        // Each accepted task gets its own coroutine in viewModelScope and is cancelled when the
        // view model is cleared.
        viewModelScope.launch { WithLoadingStateAction(this@PdfViewModel, task)() }
    }

    fun search(context: Context, uri: Uri, query: String) {
        viewModelScope.launch { SearchPdfTextAction(this@PdfViewModel, context, uri, query)() }
    }

    /** A new search-and-replace query drops the hits of the last search. */
    fun onSearchQueryChange(query: String) = clearSearchResults()

    /** Runs a find/replace (ReplaceTextAction) like any other task. */
    fun replaceText(action: suspend () -> OperationResult) = launch(action)

    /** The scanner's gallery images as one PDF, an A4 page each. */
    fun convertImagesToPdf(context: Context, uris: List<Uri>) =
        createPdfFromImages(context, uris, "escaneado_" + System.currentTimeMillis() + ".pdf")

    /**
     * The name reaches BuildPdfFromImagesAction as given, e.g. escaneado_<millis>.pdf from
     * convertImagesToPdf; because this goes through launch, the request is dropped while loading.
     */
    fun createPdfFromImages(context: Context, uris: List<Uri>, name: String) =
        launch(BuildPdfFromImagesAction(context, name, uris))

    fun shareResult(context: Context) {
        val value = _result.value
        // Only a SuccessResult has a uri to share. Any other result leaves this a no-op.
        val successResult = value as? SuccessResult ?: return
        try {
            val intent = Intent(Intent.ACTION_SEND)
            // Exports are DOCX, XLSX or TXT as well, so the type follows the file name.
            intent.type = getMimeType(successResult.uri?.lastPathSegment ?: "")
            intent.putExtra(Intent.EXTRA_STREAM, successResult.uri)
            // The receiving app can read the shared uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // A failure to start the chooser is swallowed without a message.
            context.startActivity(Intent.createChooser(intent, "Compartir resultado"))
        } catch (unused: Exception) {
        }
    }

    /** The document the last loadDocument was given: what exportCurrentAsFormat exports. */
    private var currentUri: Uri? = null
    /**
     * Kept apart from result and loading, so an export neither blocks launch nor is blocked by it,
     * and never replaces the last task's result.
     */
    private val _exportState = MutableStateFlow<OperationResult?>(null)
    private val _isSaving = MutableStateFlow(false)
    val exportState: StateFlow<OperationResult?> = _exportState.asStateFlow()
    val isSaving: StateFlow<Boolean> = _isSaving.asStateFlow()

    fun resetExportState() {
        _exportState.value = null
    }

    /** Writes the current document to [dest] as pdf (a copy), txt, docx or xlsx. */
    fun exportCurrentAsFormat(context: Context, fmtKey: String, dest: Uri) {
        viewModelScope.launch {
            // Both flags are set before any work so progress can show at once; isSaving drops only
            // after the final export state is stored.
            _isSaving.value = true
            _exportState.value = ExportStateLoading
            // currentUri is read once, so a loadDocument during the export cannot switch the
            // source halfway.
            val source = currentUri
            // "docx", "txt" and "xlsx" run an exporter. "pdf" or any other key wraps the source
            // itself in a SuccessResult, so the step below copies the original PDF unchanged. With
            // no document loaded, the error skips the copy.
            val made = when {
                source == null -> ErrorResult("Selecciona un PDF")
                fmtKey == "docx" -> exportPdfAsDocx(context, source)
                fmtKey == "txt" -> exportPdfAsText(context, source)
                fmtKey == "xlsx" -> exportPdfAsXlsx(context, source)
                else -> SuccessResult(source, "PDF")
            }
            // Only a success carrying a uri is copied; an exporter's error or a success without a
            // uri becomes the export state as it is.
            _exportState.value = if (made is SuccessResult && made.uri != null) {
                withContext(Dispatchers.IO) {
                    try {
                        // A null stream from either open makes !! throw, and the catch turns that
                        // into the retry message like any read or write failure.
                        context.contentResolver.openOutputStream(dest)!!.use { out ->
                            context.contentResolver.openInputStream(made.uri)!!.use { it.copyTo(out) }
                        }
                        // Names the destination's last path segment, or the format key when there
                        // is none, e.g. "Guardado: docx".
                        SuccessResult(dest, "Guardado: " + (dest.lastPathSegment ?: fmtKey))
                    } catch (e: Exception) {
                        ErrorResult("Error al guardar. Reintenta.")
                    }
                }
            } else made
            _isSaving.value = false
        }
    }

    /** Lists the form fields of [uri] into areas. */
    fun loadForm(context: Context, uri: Uri) {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = LoadFormFieldsCoroutine(this, context, uri, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Writes [text] to Descargas as a .txt and reports where through [onMessage]. */
    suspend fun exportTextDocument(context: Context, text: String, onMessage: (String) -> Unit) {
        onMessage(if (saveExtractedText(context, text)) "Guardado en Descargas" else "No se pudo guardar en Descargas")
    }

    /** Shares [text], taken from the PDF [uri], as plain text. */
    fun shareText(context: Context, uri: Uri, text: String) {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            // The subject is the uri's last path segment, which may be null; the text travels in
            // EXTRA_TEXT.
            intent.putExtra(Intent.EXTRA_SUBJECT, uri.lastPathSegment)
            intent.putExtra(Intent.EXTRA_TEXT, text)
            context.startActivity(Intent.createChooser(intent, "Compartir"))
        } catch (unused: Exception) {
        }
    }

    fun clearSearchResults() {
        _searchResults.value = emptyList()
    }

    // The in-place editor's page view and saves. Its saveToDownloads ("Guardar copia en Descargas")
    // is the opposite of the operations' keep-in-place flag.

    /** Page [page] (1-based) drawn at the screen width on white, or null when it can't be drawn. */
    suspend fun renderPage(context: Context, uri: Uri, page: Int): Bitmap? = withContext(Dispatchers.IO) {
        runCatching {
            // A missing descriptor, an unreadable file or a PDF with no pages all end as null: for
            // zero pages coerceIn(0, -1) throws because the range is empty, and runCatching
            // catches it.
            context.contentResolver.openFileDescriptor(uri, "r")?.use { fd ->
                PdfRenderer(fd).use { renderer ->
                    renderer.openPage((page - 1).coerceIn(0, renderer.pageCount - 1)).use { pdfPage ->
                        val width = context.resources.displayMetrics.widthPixels
                        // The clamp above turns page 0 into the first page and page 12 of a
                        // 10-page file into the last. The height keeps the page's shape: a 595 by
                        // 842 page on a 1080-pixel-wide screen gives 842 * 1080 / 595 = 1528
                        // pixels in integer math.
                        Bitmap.createBitmap(width, pdfPage.height * width / pdfPage.width, Bitmap.Config.ARGB_8888).also {
                            // PdfRenderer draws only the page content, so the bitmap is filled
                            // white first; blank parts would otherwise stay transparent.
                            it.eraseColor(Color.WHITE)
                            pdfPage.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        }
                    }
                }
            }
        }.getOrNull()
    }

    suspend fun getPageSize(context: Context, uri: Uri, page: Int): PdfPageSize? = readPageInfo(context, uri, page)

    suspend fun extractTextBlocks(context: Context, uri: Uri, page: Int): List<PdfTextBlock> =
        extractTextFragments(context, uri, page)

    /**
     * applyWysiwygEdits takes the name before the edits, and this positional order must be kept.
     */
    fun editTextBlocks(context: Context, uri: Uri, page: Int, edits: List<WysiwygEdit>, saveToDownloads: Boolean, name: String) =
        launch { applyWysiwygEdits(context, uri, page, name, edits, !saveToDownloads) }

    /** Stamps [bitmap] (a signature or a picked image) into the box x, y, w, h of [page]. */
    fun insertImage(context: Context, uri: Uri, bitmap: Bitmap, page: Int, x: Float, y: Float, w: Float, h: Float, saveToDownloads: Boolean, name: String) =
        launch(SignPdfAction(context, uri, bitmap, page, x, y, w, h, !saveToDownloads, name))

    fun redactAreas(context: Context, uri: Uri, areas: List<RedactArea>, saveToDownloads: Boolean, name: String) =
        redact(context, uri, areas, !saveToDownloads, name)

    /**
     * addFreeTextsToPdf takes the texts before the uri and the page last.
     */
    fun addFreeTexts(context: Context, uri: Uri, page: Int, texts: List<FreeText>, saveToDownloads: Boolean, name: String) =
        launch { addFreeTextsToPdf(context, texts, uri, !saveToDownloads, name, page) }

    fun addAnnotation(
        context: Context, uri: Uri, type: String, text: String, page: Int, x: Float, y: Float, w: Float, h: Float,
        colorArgb: Int, fontSize: Float, saveToDownloads: Boolean, name: String,
    ) = launch {
        // The numbers come first, then context, uri, the default output name "anotado.pdf" and the
        // custom name, with the inverted flag last.
        runOperation(AddAnnotationTask(x, y, w, h, fontSize, page, colorArgb, context, uri, "anotado.pdf", name, type, text, null, !saveToDownloads))
    }

    /**
     * [y] is the table's bottom edge from the page bottom; the operation takes its top edge measured
     * from the page top, with rows of 20 pt.
     */
    fun insertTable(
        context: Context, uri: Uri, page: Int, x: Float, y: Float, width: Float, rows: Int, cols: Int,
        headers: List<Any>, saveToDownloads: Boolean, name: String,
    ) = launch {
        // The conversion needs the page height. For a page 842 pt high, y = 100 and 3 rows, the
        // table is 60 pt tall, so its top edge lies 842 - (100 + 60) = 682 pt below the page top.
        val pageHeight = readPageInfo(context, uri, page).heightPt
        // As in insertTableTask, the callee takes top before x and columns before rows.
        insertTableCoroutine(pageHeight - (y + rows * 20f), x, width, cols, rows, page, context, uri, name, headers, !saveToDownloads)
    }

    /** PageSizeConfigurer always scales each page to fit the new size, so fitToPage changes nothing. */
    fun changePageFormat(context: Context, uri: Uri, paperSize: String, fitToPage: Boolean) =
        changePageSize(context, uri, false, paperSize)

    companion object {
        // A static form for Java callers that takes the view model first and forwards to the
        // instance method.
        @JvmStatic
        fun changePageSize(pdfViewModel: PdfViewModel, context: Context, uri: Uri, landscape: Boolean, pageSizeName: String) =
            pdfViewModel.changePageSize(context, uri, landscape, pageSizeName)
    }
}
