/*
 * Runs the import and export actions of the document screens, with fields whose meaning depends on
 * the mode. Modes 0 and 1 use a busy flag so only one conversion runs at a time, and leave the
 * work to a coroutine in the given scope. The export path turns the markdown text into bytes for
 * the chosen format and writes them to Downloads on the calling thread. It then clears the pending
 * state and launches only the result snackbar.
 */
package app.actions

import android.content.Context
import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.model.DocumentItem
import app.pdf.MarkdownPdfConverter
import app.pdf2.PdfViewModel
import app.ui.screens.EditorTool
import app.ui.screens.showSaveResultSnackbar
import com.itextpdf.text.Document
import com.itextpdf.text.pdf.PdfWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream

/**
 * Consolidates document import/export lambdas.
 * Modes 0 and 1: unless the busy flag is set, set it and launch the import
 * ([fileImportCoroutine] for mode 0, [FileExportCoroutine] for mode 1).
 * Other modes: export the markdown content as PDF, HTML or Markdown and report the result.
 */
internal class ExportDocumentLambda private constructor(
    private val mode: Int,
    private val scope: CoroutineScope,
    private val inputState: MutableState<*>,
    private val context: Context,
    private val payload: Any?,
    private val handler: Any?,
    private val contentState: MutableState<*>,
    private val pendingState: MutableState<*>,
    private val extra: Any?
) : () -> Unit {

    /**
     * Maps the arguments to the fields: exporting becomes inputState, item becomes payload,
     * converter becomes handler, resultItem becomes contentState, toolState becomes pendingState
     * and cardVisible becomes extra; the caller chooses the mode.
     */
    constructor(
        scope: CoroutineScope,
        exporting: MutableState<Boolean>,
        context: Context,
        item: DocumentItem,
        converter: PdfViewModel,
        resultItem: MutableState<*>,
        toolState: MutableState<*>,
        cardVisible: MutableState<*>,
        mode: Int
    ) : this(mode, scope, exporting, context, item, converter, resultItem, toolState, cardVisible)

    /**
     * Always builds mode 2: title goes to inputState, the snackbar host to payload, message to
     * handler, markdown to contentState and format to extra.
     */
    constructor(
        format: String,
        context: Context,
        scope: CoroutineScope,
        titleState: MutableState<String>,
        markdownState: MutableState<String>,
        pendingState: MutableState<*>,
        snackbarHostState: SnackbarHostState,
        message: String
    ) : this(2, scope, titleState, context, snackbarHostState, message, markdownState, pendingState, format)

    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        when (mode) {
            0 -> {
                val busy = inputState as MutableState<Boolean>
                // The flag is set at once, before launching, so a second tap before the coroutine
                // starts is ignored.
                if (!busy.value) {
                    busy.value = true
                    val item = payload as DocumentItem
                    val converter = handler as PdfViewModel
                    val resultItem = contentState as MutableState<DocumentItem?>
                    val toolState = pendingState as MutableState<EditorTool?>
                    val cardVisible = extra as MutableState<Boolean>
                    scope.launch {
                        // fileImportCoroutine clears the busy flag itself once the conversion
                        // returns, whether it succeeded or not.
                        fileImportCoroutine(context, item, converter, busy, resultItem, toolState, cardVisible)
                    }
                }
            }
            1 -> {
                val busy = inputState as MutableState<Boolean>
                if (!busy.value) {
                    busy.value = true
                    val item = payload as DocumentItem
                    val converter = handler as PdfViewModel
                    val resultItem = contentState as MutableState<DocumentItem?>
                    val toolState = pendingState as MutableState<EditorTool?>
                    val cardVisible = extra as MutableState<Boolean>
                    scope.launch {
                        FileExportCoroutine(context, item, converter, busy, resultItem, toolState, cardVisible)
                    }
                }
            }
            else -> {
                // A title of "  Informe  " becomes "Informe", and a blank title falls back to
                // "documento".
                val title = (inputState as MutableState<String>).value.trim()
                val fileName = if (title.isBlank()) "documento" else title
                val format = extra as String
                val markdown = (contentState as MutableState<String>).value
                // Only "pdf" and "html" are matched; any other format value takes the markdown
                // branch.
                val uri: Uri? = if (format == "pdf") {
                    val baos = ByteArrayOutputStream()
                    val doc = Document()
                    // The writer must be bound to the document before open() so the parsed blocks
                    // are written into baos.
                    PdfWriter.getInstance(doc, baos)
                    doc.open()
                    MarkdownPdfConverter.instance.addBlocks(doc, MarkdownPdfConverter.parser.parse(markdown))
                    // close() finishes the PDF, so the stream holds the full file only after this
                    // call.
                    doc.close()
                    MarkdownPdfConverter.saveToDownloads(context, baos.toByteArray(), MarkdownPdfConverter.ensureExtension(fileName, "pdf"), "application/pdf")
                } else if (format == "html") {
                    // Parses the same markdown again, and the renderer's output becomes the page
                    // body inside the fixed styled shell.
                    val ast = MarkdownPdfConverter.parser.parse(markdown)
                    val html = buildString {
                        append("<!DOCTYPE html>\n<html lang=\"es\"><head><meta charset=\"utf-8\">\n")
                        append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n")
                        append("<title>").append(fileName).append("</title>\n")
                        append("<style>body{font-family:-apple-system,Segoe UI,Roboto,Arial,sans-serif;max-width:800px;margin:24px auto;padding:0 16px;line-height:1.6;color:#1a1a2e}\n")
                        append("pre,code{background:#f4f4f8;border-radius:6px}pre{padding:12px;overflow:auto}code{padding:2px 5px}\n")
                        append("blockquote{border-left:4px solid #6c63ff;margin:0;padding:4px 16px;color:#555}\n")
                        append("table{border-collapse:collapse;width:100%}th,td{border:1px solid #ddd;padding:8px}th{background:#f4f4f8}\n")
                        append("h1,h2,h3{color:#0A1E3C}</style></head><body>\n")
                        append(MarkdownPdfConverter.renderer.render(ast))
                        append("\n</body></html>")
                    }
                    // Encodes as UTF-8 to match the charset declared in the page head.
                    MarkdownPdfConverter.saveToDownloads(context, html.toByteArray(Charsets.UTF_8), MarkdownPdfConverter.ensureExtension(fileName, "html"), "text/html")
                } else {
                    // The markdown text is saved unchanged, with the "md" extension added if
                    // needed.
                    MarkdownPdfConverter.saveToDownloads(context, markdown.toByteArray(Charsets.UTF_8), MarkdownPdfConverter.ensureExtension(fileName, "md"), "text/markdown")
                }
                (pendingState as MutableState<Any?>).value = null
                val snackbarHostState = payload as SnackbarHostState
                val message = handler as String
                // The snackbar is launched in the scope, and the Uri, which may be null, decides
                // which result it reports.
                scope.launch {
                    showSaveResultSnackbar(snackbarHostState, uri, fileName, message)
                }
            }
        }
    }
}
