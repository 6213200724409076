/*
 * Handles the Uri returned by a picker. It stores the Uri in pickedUri and then routes on tool.id.
 * Depending on the tool, it sets one of the caller-owned MutableState flags, sets activeScreen to
 * a screen object that carries the Uri, or starts work through viewModel. Because the states
 * belong to the caller, each change reaches whatever composable reads them. Many of the
 * flag-setting tools also call loadDocument, so the document loads alongside the tool's UI.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.pdf2.compressPdf
import app.pdf2.PdfViewModel
import app.pdf2.PrintUriAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Takes one MutableState per tool flag; each branch of invoke writes only the states for its own
 * tool.
 */
internal class ToolResultHandler(
    private val tool: ToolDef,
    private val viewModel: PdfViewModel,
    private val context: Context,
    private val pickedUri: MutableState<Uri?>,
    private val rotateEnabled: MutableState<Boolean>,
    private val splitPages: MutableState<Int>,
    private val splitEnabled: MutableState<Boolean>,
    private val passwordScope: MutableState<String>,
    private val passwordEnabled: MutableState<Boolean>,
    private val signEnabled: MutableState<Boolean>,
    private val activeScreen: MutableState<PdfAction?>,
    private val addTextEnabled: MutableState<Boolean>,
    private val annotateEnabled: MutableState<Boolean>,
    private val organizeEnabled: MutableState<Boolean>,
    private val redactEnabled: MutableState<Boolean>,
    private val translateEnabled: MutableState<Boolean>
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        // This is set before the when, so every id leaves the Uri in pickedUri. That includes
        // "insertimg", whose branch is empty, and unknown ids, which match no branch.
        pickedUri.value = uri
        // "split" resets splitPages to 1 and "password" resets passwordScope to "both" before
        // enabling, so each pick starts from those defaults. "print" runs on viewModelScope with
        // Dispatchers.IO, so the print action runs off the main thread.
        when (tool.id) {
            "rotate" -> rotateEnabled.value = true
            "compress" -> viewModel.launch { compressPdf(context, uri) }
            "split" -> { splitPages.value = 1; splitEnabled.value = true; viewModel.loadDocument(context, uri) }
            "password" -> { passwordScope.value = "both"; passwordEnabled.value = true }
            "sign" -> { signEnabled.value = true; viewModel.loadDocument(context, uri) }
            "fillform" -> activeScreen.value = Form(uri)
            "pageconfig" -> activeScreen.value = PageConfig(uri)
            "text" -> activeScreen.value = TextTool(uri)
            "metadata" -> activeScreen.value = Metadata(uri)
            "insertimg" -> {}
            "addtext" -> { addTextEnabled.value = true; viewModel.loadDocument(context, uri) }
            "annotate" -> { annotateEnabled.value = true; viewModel.loadDocument(context, uri) }
            "organize" -> { organizeEnabled.value = true; viewModel.loadDocument(context, uri) }
            "redact" -> { redactEnabled.value = true; viewModel.loadDocument(context, uri) }
            "translate" -> { translateEnabled.value = true; viewModel.loadDocument(context, uri) }
            "print" -> viewModel.viewModelScope.launch(Dispatchers.IO) { PrintUriAction(context, uri)() }
        }
    }
}
