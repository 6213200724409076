package app.actions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.viewModelScope
import app.model.DocumentItem
import app.pdf.saveToDownloads
import app.pdf2.BuildPdfFromImagesAction
import app.pdf2.PdfViewModel
import app.pdf2.loadExtractedText
import app.support.AppUtils
import app.ui.screens.EditorTool
import app.ui.screens.SignaturePathRenderer
import app.pdf.RedactArea
import app.ui.screens.SignatureLine
import app.ui.screens.TextToolMode
import kotlinx.coroutines.launch

/**
 * Consolidates () -> Unit lambdas of the document screens; [kind] selects the action.
 *
 * - Mode 0: load the document, switch the tool to TEXT and show the card
 * - Mode 1: build a PDF from the image list under the entered name, then call back
 * - Mode 2: clear focus, reset a state and propose an output name ending in ".pdf"
 * - Mode 3: render the signature strokes into an 800x300 bitmap and hand it on, or call back if there are none
 * - Mode 4: save to Downloads under the entered name and report the result
 * - Mode 5: change the page size (changePageSize) with the current options
 * - Mode 6: black out the marked areas (redact), then call back
 * - Mode 7: switch to EXTRACT mode and start extraction if there is no text yet
 * - Mode 8: hide the keyboard and share the entered text if it is not blank
 */
internal class DocumentActionLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?
) : () -> Unit {

    /**
     * Mode 4 keeps the arguments in order: first=context, second=uri, third=name, fourth=message,
     * fifth=saving.
     */
    constructor(context: Context, uri: Uri, fileName: MutableState<String>, message: MutableState<String>, saving: MutableState<Boolean>) :
        this(4, context, uri, fileName, message, saving)

    /**
     * Mode 2 swaps the first two slots: first=uri, second=focusManager.
     */
    constructor(focusManager: FocusManager, uri: Uri, clearedState: MutableState<*>, outputName: MutableState<String>, showNameDialog: MutableState<Boolean>) :
        this(2, uri, focusManager, clearedState, outputName, showNameDialog)

    /**
     * Mode 8 maps first=context, second=converter, third=text, fourth=uri,
     * fifth=keyboardController.
     */
    constructor(keyboardController: SoftwareKeyboardController?, converter: PdfViewModel, context: Context, uri: Uri, text: MutableState<String>) :
        this(8, context, converter, text, uri, keyboardController)

    /**
     * Slot mapping: first=input, second=receiver, third=state, fourth=onDone, fifth=payload.
     */
    constructor(receiver: Any?, input: Any?, payload: Any?, onDone: () -> Unit, state: MutableState<*>, kind: Int) :
        this(kind, input, receiver, state, onDone, payload)

    /**
     * Slot mapping: first=context, second=converter, third=state, fourth=extra, fifth=payload.
     */
    constructor(converter: PdfViewModel, context: Context, payload: Any?, state: Any?, extra: Any?, kind: Int) :
        this(kind, context, converter, state, extra, payload)

    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> {
                (second as PdfViewModel).loadDocument(
                    first as Context,
                    (fifth as DocumentItem).uri
                )
                (third as MutableState<EditorTool?>).value = EditorTool.TEXT
                (fourth as MutableState<Boolean>).value = true
            }
            1 -> {
                // The suffix check is case-sensitive: "scan" becomes "scan.pdf", but "scan.PDF"
                // becomes "scan.PDF.pdf".
                val name = (third as MutableState<String>).let { n ->
                    val name = n.value
                    if (name.endsWith(".pdf")) name else "$name.pdf"
                }
                val converter = second as PdfViewModel
                converter.launch(
                    BuildPdfFromImagesAction(
                        first as Context,
                        name,
                        (fifth as SnapshotStateList<Uri>).toList()
                    )
                )
                (fourth as () -> Unit).invoke()
            }
            2 -> {
                (second as FocusManager).clearFocus(false)
                (third as MutableState<Any?>).value = null
                // A uri with no path segment falls back to "documento", which then becomes
                // "editado_documento.pdf".
                var baseName = (first as Uri).lastPathSegment ?: "documento"
                // The segment may still hold a '/', for example "primary:Docs/scan". This keeps
                // "scan", and the whole segment when there is no slash.
                baseName = baseName.substringAfterLast('/', baseName)
                // The check ignores case, so "Report.PDF" is kept as is. Any other name gets the
                // prefix and suffix: "scan" becomes "editado_scan.pdf".
                if (!baseName.endsWith(".pdf", true)) baseName = "editado_" + baseName + ".pdf"
                (fourth as MutableState<String?>).value = baseName
                (fifth as MutableState<Boolean?>).value = true
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val strokes = second as SnapshotStateList<SignatureLine>
                val current = first as SnapshotStateList<Offset>
                // With nothing drawn, no bitmap is created and only the callback runs.
                if (strokes.isEmpty() && current.isEmpty()) {
                    (fourth as () -> Unit).invoke()
                } else {
                    val ink = (third as MutableState<Color>).value
                    val bitmap = Bitmap.createBitmap(800, 300, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        strokeWidth = 6f; style = Paint.Style.STROKE
                        strokeCap = Paint.Cap.ROUND
                        strokeJoin = Paint.Join.ROUND; color = ink.toArgb()
                    }
                    val allPoints = mutableListOf<Offset>()
                    strokes.forEach { allPoints.addAll(it.points as List<Offset>) }
                    allPoints.addAll(current)
                    // Strokes can exist with no points, so this can be false. A blank bitmap is
                    // then handed on.
                    if (allPoints.isNotEmpty()) {
                        val minX = allPoints.minOf { it.x }; val minY = allPoints.minOf { it.y }
                        val maxX = allPoints.maxOf { it.x }; val maxY = allPoints.maxOf { it.y }
                        // 30px margin on each side
                        val scale = minOf((800f - 60f) / (maxX - minX).coerceAtLeast(1f), (300f - 60f) / (maxY - minY).coerceAtLeast(1f))
                        strokes.forEach { line -> SignaturePathRenderer.drawPoints(canvas, paint, minX, scale, minY, line.points) }
                        SignaturePathRenderer.drawPoints(canvas, paint, minX, scale, minY, current)
                    }
                    (fifth as (Bitmap) -> Unit).invoke(bitmap)
                }
            }
            4 -> {
                // Trimmed first, so a name of only spaces uses the default. ".pdf" appears only in
                // the message text.
                val name = (third as MutableState<String>).value.trim().ifBlank { "OptiPro_Combinado" }
                // A non-null result from saveToDownloads is read as success.
                val hint = if (saveToDownloads(first as Context, second as Uri, name) != null) "Guardado en: Descargas/" + name + ".pdf" else "Error al guardar. Reintenta."
                (fourth as MutableState<String>).value = hint
                (fifth as MutableState<Boolean>).value = false
            }
            5 -> {
                (second as PdfViewModel).changePageSize(
                    first as Context,
                    fifth as Uri,
                    AppUtils.unboxBoolean(third as MutableState<Boolean>),
                    (fourth as MutableState<String>).value
                )
            }
            6 -> {
                (second as PdfViewModel).redact(
                    first as Context,
                    fifth as Uri,
                    (third as SnapshotStateList<RedactArea>).toList(),
                    true,
                    ""
                )
                (fourth as () -> Unit).invoke()
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                (third as MutableState<TextToolMode?>).value = TextToolMode.EXTRACT
                // Extraction starts only while the text is empty (each opening of the tool clears
                // it), so switching tabs back keeps the text already extracted.
                if ((fourth as State<String>).value.isEmpty()) {
                    val converter = second as PdfViewModel
                    val context = first as Context
                    val uri = fifth as Uri
                    // Launched in viewModelScope, not a composition scope, so it runs under the
                    // view model's lifetime.
                    converter.viewModelScope.launch { loadExtractedText(converter, context, uri) }
                }
            }
            else -> {
                val controller = fifth as SoftwareKeyboardController?
                if (controller != null) controller.hide()
                val text = third as MutableState<String>
                // Blank text shares nothing and shows no message.
                if (text.value.isNotBlank()) (second as PdfViewModel).shareText(
                    first as Context,
                    fourth as Uri,
                    text.value
                )
            }
        }
    }
}
