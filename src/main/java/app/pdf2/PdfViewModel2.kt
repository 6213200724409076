/*
 * Holds the state of a PDF tool screen as StateFlows: licence info read from a preferences store,
 * a list of recent documents capped at 20, the current selection, the page preview with its
 * loading flag, the last tool result and the last activation result. Tools run through
 * runWithLoading, which publishes a loading marker, runs the work on IO and then publishes either
 * the result or an ErrorResult. Construction starts engine initialisation and a loop that edits
 * the licence store every 60 seconds. Helpers build timestamped output files in the cache
 * directory and copy finished files to Downloads/OptiPro, and the companion exposes those helpers
 * to Java callers with the view model as the first argument.
 */
package app.pdf2

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.model.DocumentFormat
import app.model.DocumentItem
import app.model.LicenseInfo
import app.model.LicenseStatus
import app.pdf.LicenseStoreHolder
import app.pdf.RefreshTimestamp
import app.pdf.formatFileSize
import app.pdf.runOperation
import app.result.ErrorResult
import app.result.ExportStateLoading
import app.result.OperationResult
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.pdf.ActivationInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The suppression covers the cast in init that turns RefreshTimestamp into a suspend edit block
 * for the preferences store.
 */
@Suppress("UNCHECKED_CAST")
class PdfViewModel2(app: Application) : AndroidViewModel(app) {

    // Estado de licencia leído del almacén de preferencias
    val documents: StateFlow<LicenseInfo?> = requireApplication().let { application ->
        LicenseStoreHolder.getLicenseStore2(application).data
            .map { prefs -> LicenseStoreHolder.readLicense(prefs, application) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    }

    /**
     * Recent documents, newest first. addDocument keeps at most one entry per uri and at most 20
     * entries.
     */
    private val _documentList = MutableStateFlow<List<DocumentItem>>(emptyList())
    val documentList: StateFlow<List<DocumentItem>> = _documentList.asStateFlow()
    /**
     * These three are always written together by addDocument. Only the uri is exposed, through
     * selection.
     */
    private val _selectedUri = MutableStateFlow<Uri?>(null)
    private val _selectedFormat = MutableStateFlow(DocumentFormat.UNKNOWN)
    private val _selectedName = MutableStateFlow("")
    // The document last opened or picked: the one a home tool starts with.
    val selection: MutableStateFlow<Uri?> get() = _selectedUri

    // Páginas del documento mostrado
    @JvmField val _pageCount = MutableStateFlow(0)

    // Resultado de la última herramienta
    val _toolResult = MutableStateFlow<OperationResult?>(null)
    val toolResultState = _toolResult.asStateFlow()
    /**
     * Setting the result back to null clears the last tool outcome for observers until the next
     * runWithLoading or recognizeImage call publishes a new one.
     */
    fun clearToolResult() { _toolResult.value = null }

    // Resultado del último intento de activación (loadDocument)
    val _loadedDocument = MutableStateFlow<ActivationInfo?>(null)
    val loadedDocumentState = _loadedDocument.asStateFlow()
    /**
     * activationMessage and loadedDocumentState read the same flow, and writePreference passes its
     * key on to loadDocument as the file name.
     */
    val activationMessage: MutableStateFlow<ActivationInfo?> get() = _loadedDocument
    fun writePreference(key: String) = loadDocument(key)

    fun isAccessAllowed(): Boolean {
        // The licence state is collected from the start, so null only means the store has not
        // emitted its first value yet: access is allowed until it arrives. Only TRIAL_EXPIRED
        // blocks access.
        val license = documents.value ?: return true // still loading → allow through
        return license.status != LicenseStatus.TRIAL_EXPIRED
    }

    /**
     * Any earlier entry with the same uri is dropped before the new item is prepended, so picking
     * a document again replaces it instead of duplicating it. Because sortedByDescending is
     * stable, the new item stays ahead of any entry with an equal addedAt. With 20 entries and a
     * new uri, 21 are sorted and the one with the oldest addedAt is cut.
     */
    fun addDocument(uri: Uri, name: String, format: DocumentFormat) {
        _selectedUri.value    = uri
        _selectedFormat.value = format
        _selectedName.value   = name

        val newItem = DocumentItem(uri, name, format)
        val current = _documentList.value.filter { it.uri != newItem.uri }
        _documentList.value = (listOf(newItem) + current)
            .sortedByDescending { it.addedAt }
            .take(20)
    }

    fun loadPreview(uri: Uri, currentPage: Int) {
        val application = requireApplication()
        // The MIME type is resolved on the calling thread before the coroutine starts and may be
        // null. It is passed on to the loader unchanged.
        val mimeType = application.contentResolver.getType(uri)

        viewModelScope.launch {
            _loading.value = true

            val result = runOperation<Bitmap?>(
                PdfPreviewLoader(currentPage, uri, this@PdfViewModel2, mimeType, null)
            )

            // A null bitmap from the loader is published as is, so observers see the preview
            // cleared rather than the previous page.
            _preview.value = result
            _loading.value = false
        }
    }

    // The preview of the current page
    val _preview        = MutableStateFlow<Bitmap?>(null)
    val previewState       = _preview.asStateFlow()
    /**
     * Read-only view of _pageCount, which is written directly through its public field.
     */
    val pageCountState     = _pageCount.asStateFlow()

    val _loading        = MutableStateFlow(false)
    val loadingState = _loading.asStateFlow()

    init {
        // The licence store's edits run their blocks in the caller's context: on IO they never wait
        // for the main thread.
        viewModelScope.launch(Dispatchers.IO) { InitPdfEngineAction(this@PdfViewModel2)() }

        // 🔧 Cada 60 s actualiza el almacén de licencia
        viewModelScope.launch(Dispatchers.IO) {
            // The loop ends only when viewModelScope is cancelled as the view model is cleared.
            // Cancellation takes effect at the delay or inside the suspend edit.
            while (true) {
                // The store is fetched again from LicenseStoreHolder on every pass, not kept in a
                // field.
                LicenseStoreHolder.getLicenseStore2(requireApplication()).edit(
                    RefreshTimestamp(2, null) as suspend (MutablePreferences) -> Unit
                )
                delay(60_000L)
            }
        }
    }

    // ───────────────────────────────────────────────────────
    // 🔧 UTILIDADES
    // ───────────────────────────────────────────────────────

    fun requireApplication(): Application = getApplication<Application>()

    /** Construye nombre de salida: "`<base><sufijo>_<timestamp>.pdf`" */
    fun buildOutputFile(context: Context, uri: Uri, suffix: String): File {
        // The base name is what follows the last '/' of the last path segment, without its final
        // extension. For example, "Docs/informe.v2.pdf" gives "informe.v2". A name with no dot
        // stays whole, and a null segment falls back to "documento".
        val nombreOriginal = uri.lastPathSegment
            ?.substringAfterLast('/')
            ?.substringBeforeLast('.')
            ?: "documento"
        // The result looks like "informe.v2_sig_<yyyyMMdd_HHmmss>.pdf" for the suffix "_sig". Two
        // calls with the same uri and suffix within the same second produce the same path.
        return File(context.cacheDir, "${nombreOriginal}${suffix}_${timestamp()}.pdf")
    }

    /** Formatea tamaño en bytes como "X MB", "Y KB" o "Z B" */
    fun formatSize(bytes: Long): String = formatFileSize(bytes)

    /**
     * Guarda [file] en la carpeta Downloads/OptiPro.
     * - API < 29: File.copyTo hacia Environment.getExternalStoragePublicDirectory
     * - API ≥ 29: MediaStore.Downloads para que sea visible en cualquier app de archivos
     */
    fun saveToDownloads(context: Context, file: File): Uri? {
        // Any exception on either path makes the function return null instead of propagating.
        return try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val dir = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "OptiPro"
                )
                // The result of mkdirs is not checked. If the folder is missing, copyTo throws and
                // the catch below returns null.
                dir.mkdirs()
                val destFile = File(dir, file.name)
                file.copyTo(destFile, overwrite = true)
                Uri.fromFile(destFile)
            } else {
                val values = ContentValues().apply {
                    put(MediaStore.Downloads.DISPLAY_NAME, file.name)
                    put(MediaStore.Downloads.MIME_TYPE, "application/pdf")
                    put(
                        MediaStore.Downloads.RELATIVE_PATH,
                        "${Environment.DIRECTORY_DOWNLOADS}/OptiPro"
                    )
                }
                // If insert returns null, null is returned. If openOutputStream returns null,
                // nothing is copied and the inserted row's Uri is still returned.
                context.contentResolver
                    .insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                    ?.also { downloadUri ->
                        context.contentResolver.openOutputStream(downloadUri)?.use { out ->
                            file.inputStream().use { it.copyTo(out) }
                        }
                    }
            }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * The loading marker is set on the launching dispatcher before the block runs on IO. The
     * outcome is published once, after the block finishes. An exception becomes an ErrorResult
     * whose message is cut to 120 characters, or "Error desconocido" when the message is null.
     */
    fun runWithLoading(block: suspend () -> OperationResult) {
        viewModelScope.launch {
            _toolResult.value = ExportStateLoading
            val result = withContext(Dispatchers.IO) {
                try {
                    block()
                } catch (e: Exception) {
                    ErrorResult(e.message?.take(120) ?: "Error desconocido")
                }
            }
            _toolResult.value = result
        }
    }

    // The forms Java calls, with the view model first
    companion object {
        /**
         * Locale.US keeps the digits ASCII whatever the device locale is. The time comes from the
         * default time zone, and the value has one-second resolution.
         */
        @JvmStatic
        fun timestamp(): String =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())

        /**
         * These forwarders only delegate to the instance methods of the same names.
         */
        @JvmStatic
        fun buildOutputFile(vm: PdfViewModel2, context: Context, uri: Uri, suffix: String): File =
            vm.buildOutputFile(context, uri, suffix)

        @JvmStatic
        fun formatSize(vm: PdfViewModel2, bytes: Long): String = vm.formatSize(bytes)

        @JvmStatic
        fun saveToDownloads(vm: PdfViewModel2, context: Context, file: File): Uri? = vm.saveToDownloads(context, file)
    }
}
