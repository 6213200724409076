/*
 * Routes a tapped tool tile to a screen, a file picker or a deferred task. Tools outside the free
 * set are refused through onUnknownTool unless allowAll is true. Some ids switch the active screen
 * or open their own picker and return at once. Every other id stores a ToolResultHandler in
 * activeTask, carrying the tool and all shared option states, and then opens the PDF picker.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState

class ToolSelectionHandler(
    private val allowAll: Boolean,
    private val onUnknownTool: () -> Unit,
    private val mergeLauncher: ActivityResultLauncher<Any?>,
    private val insertImageLauncher: ActivityResultLauncher<Any?>,
    private val pdfLauncher: ActivityResultLauncher<Any?>,
    private val activeScreen: MutableState<PdfAction?>,
    private val repository: app.pdf2.PdfViewModel,
    private val context: Context,
    private val mergeHandler: MutableState<Any?>,
    private val pickedUri: MutableState<Uri?>,
    private val rotateEnabled: MutableState<Boolean>,
    private val splitPages: MutableState<Int>,
    private val splitEnabled: MutableState<Boolean>,
    private val passwordScope: MutableState<String>,
    private val passwordEnabled: MutableState<Boolean>,
    private val signEnabled: MutableState<Boolean>,
    private val addTextEnabled: MutableState<Boolean>,
    private val annotateEnabled: MutableState<Boolean>,
    private val organizeEnabled: MutableState<Boolean>,
    private val redactEnabled: MutableState<Boolean>,
    private val translateEnabled: MutableState<Boolean>,
    private val activeTask: MutableState<Any?>
) : (ToolDef) -> Unit {
    override fun invoke(tool: ToolDef) {
        // With allowAll false, a tool whose id is not in FreeTools.ids stops here and nothing
        // below runs.
        if (tool.id !in FreeTools.ids && !allowAll) {
            onUnknownTool(); return@invoke
        }
        // Each id matched here returns early; any other id falls through to the generic PDF flow
        // after the when.
        when (tool.id) {
            "export" -> {
                activeScreen.value = Export.INSTANCE; return@invoke
            }

            "insertimg" -> {
                // Only the image picker opens; no screen or task state changes here.
                insertImageLauncher.launch(arrayOf("image/*")); return@invoke
            }

            "scan" -> {
                activeScreen.value = Scanner(); return@invoke
            }

            "merge" -> {
                // The merge callback is stored before launching, so it is already set when the
                // picked PDFs come back.
                mergeHandler.value = ScanPhotoOrMergePdfsCallback(1, repository, context)
                mergeLauncher.launch(arrayOf("application/pdf")); return@invoke
            }

            "markdown" -> {
                activeScreen.value = MarkdownEditor.INSTANCE; return@invoke
            }

            "searchreplace" -> {
                activeScreen.value = SearchReplace(); return@invoke
            }

            "convert" -> {
                activeScreen.value = Convert.INSTANCE; return@invoke
            }
        }
        // Storing the handler before launching the picker means it holds the chosen tool when the
        // result returns.
        activeTask.value = ToolResultHandler(
            tool,
            repository,
            context,
            pickedUri,
            rotateEnabled,
            splitPages,
            splitEnabled,
            passwordScope,
            passwordEnabled,
            signEnabled,
            activeScreen,
            addTextEnabled,
            annotateEnabled,
            organizeEnabled,
            redactEnabled,
            translateEnabled
        )
        pdfLauncher.launch(arrayOf("application/pdf"))
    }
}
