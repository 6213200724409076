/*
 * One callback type serves a file picker and several dialogs, and mode decides how its single
 * argument is read. In mode 0 a picked Uri is stored in targetState, and the format key held in
 * sourceState picks a compression or export job to launch on the view model. Every other mode
 * first hides its dialog by setting targetState to false. It then reads the pending Uri from
 * sourceState and launches a rotate, protect or unlock action, and it launches nothing when that
 * Uri is null. The casts are unchecked, so callers must pair each mode with states and arguments
 * of the matching types.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.pdf2.compressPdf
import app.pdf2.exportPdfAsDocx
import app.pdf2.exportPdfAsXlsx
import app.pdf2.exportPdfAsText
import app.pdf2.PdfViewModel
import app.pdf2.ProtectPdfAction
import app.pdf2.UnlockPdfAction
import app.pdf2.RotatePdfAction

// Modes: 0 = picked file (Uri), 1 = rotation choice (Int), 2 = password to protect with (String),
// 3 = password to unlock with (String).
// targetState is written (selected Uri in mode 0, dialog visibility otherwise);
// sourceState is read (file type info in mode 0, pending Uri otherwise).
class FilePickerCallback(
    private val targetState: MutableState<*>,
    private val sourceState: MutableState<*>,
    private val viewModel: PdfViewModel,
    private val context: Context,
    private val mode: Int
) : Function1<Any?, Unit> {

    /**
     * Fixes mode 0 and takes the context first; the selected Uri state becomes targetState and the
     * format state becomes sourceState.
     */
    constructor(
        context: Context,
        selectedUriState: MutableState<Uri?>,
        fileInfoState: MutableState<ExportFormat?>,
        viewModel: PdfViewModel
    ) : this(selectedUriState, fileInfoState, viewModel, context, 0)

    @Suppress("UNCHECKED_CAST")
    private fun submitPassword(password: String) {
        // Both branches hide the dialog before launching, so it closes even when no Uri is
        // pending. Any mode other than 2, including 3 or higher, unlocks.
        when (mode) {
            2 -> {
                (targetState as MutableState<Boolean>).value = false
                (sourceState.value as Uri?)?.let { uri ->
                    viewModel.launch(ProtectPdfAction(context, uri, password))
                }
            }
            else -> {
                (targetState as MutableState<Boolean>).value = false
                (sourceState.value as Uri?)?.let { uri ->
                    viewModel.launch(UnlockPdfAction(context, uri, password))
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?) {
        // An argument of the wrong type throws at its cast, for example a non-String in a password
        // mode.
        when (mode) {
            0 -> {
                val uri = p as Uri?
                uri?.let {
                    (targetState as MutableState<Uri?>).value = it
                    // A null or unrecognised format key still stores the Uri but launches no job.
                    val typeInfo = sourceState.value as ExportFormat?
                    val type = typeInfo?.fmtKey
                    when (type) {
                        "pdf" -> { viewModel.launch { compressPdf(context, it) } }
                        "docx" -> { viewModel.launch { exportPdfAsDocx(context, it) } }
                        "xlsx" -> { viewModel.launch { exportPdfAsXlsx(context, it) } }
                        "txt" -> { viewModel.launch { exportPdfAsText(context, it) } }
                    }
                }
            }
            1 -> {
                // Any Number is accepted and truncated, so 90L, 90.0 and 90.7 all become 90.
                val degrees = (p as Number).toInt()
                (targetState as MutableState<Boolean>).value = false
                val uri = sourceState.value as Uri?
                uri?.let {
                    // 0 degrees sets each page back to no rotation; any other angle is added to
                    // the current one.
                    val restoreOriginal = degrees == 0
                    viewModel.launch(RotatePdfAction(context, it, degrees, restoreOriginal))
                }
            }
            else -> submitPassword(p as String)
        }
    }
}
