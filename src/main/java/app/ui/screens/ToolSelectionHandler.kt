package app.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * Called with the tool the user picked. It either opens a screen, launches a picker, or refuses
 * the tool.
 */
class ToolSelectionHandler(
    private val allowAll: Boolean,
    private val onUnknownTool: () -> Unit,
    private val mergeLauncher: ActionCallbacks,
    private val insertImageLauncher: ActionCallbacks,
    private val pdfLauncher: ActionCallbacks,
    private val activeScreen: MutableState<Any?>,
    private val repository: app.pdf2.PdfViewModel,
    private val context: Context,
    private val mergeHandler: MutableState<Any?>,
    private val splitState: MutableState<Any?>,
    private val compressState: MutableState<Any?>,
    private val convertState: MutableState<Any?>,
    private val ocrState: MutableState<Any?>,
    private val rotateState: MutableState<Any?>,
    private val watermarkState: MutableState<Any?>,
    private val passwordState: MutableState<Any?>,
    private val signState: MutableState<Any?>,
    private val protectState: MutableState<Any?>,
    private val unlockState: MutableState<Any?>,
    private val pendingFiles: MutableState<Any?>,
    private val outputState: MutableState<Any?>,
    private val activeTask: MutableState<Any?>
) : (ToolDef) -> Unit {
    override fun invoke(tool: ToolDef) {
        // Tools outside FreeTools.ids are allowed only when allowAll is true. Otherwise only
        // onUnknownTool runs.
        if (tool.id !in FreeTools.ids && !allowAll) {
            onUnknownTool(); return@invoke
        }
        // These ids switch screen or launch their own picker and return early, so they never reach
        // the shared PDF picker below.
        when (tool.id) {
            "export" -> {
                activeScreen.value = SplitAction; return@invoke
            }

            "insertimg" -> {
                insertImageLauncher.launch(arrayOf("image/*")); return@invoke
            }

            "scan" -> {
                activeScreen.value = Scanner(); return@invoke
            }

            "merge" -> {
                // The handler is stored before the picker launches, so the picked files find it
                // when they come back.
                mergeHandler.value = ImageImportCallback(repository, context, 1)
                mergeLauncher.launch(arrayOf("application/pdf")); return@invoke
            }

            "markdown" -> {
                activeScreen.value = Cancel; return@invoke
            }

            "searchreplace" -> {
                activeScreen.value = SearchReplace(); return@invoke
            }

            "convert" -> {
                activeScreen.value = MergeAction; return@invoke
            }
        }
        // Every other id, including unmatched ones, stores its result handler first and only then
        // opens the PDF picker.
        activeTask.value = ToolResultHandler(
            tool,
            repository,
            context,
            splitState,
            compressState,
            convertState,
            ocrState,
            rotateState,
            watermarkState,
            passwordState,
            activeScreen,
            signState,
            protectState,
            unlockState,
            pendingFiles,
            outputState
        )
        pdfLauncher.launch(arrayOf("application/pdf"))
    }
}
