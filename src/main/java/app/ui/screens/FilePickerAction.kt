package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.activity.result.ActivityResultLauncher

/**
 * Implements () -> Unit, so it can be passed directly as a click handler.
 */
class FilePickerAction(
    private val launcher: ActivityResultLauncher<Any?>,
    private val selectedFile: MutableState<*>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // kind 0 opens the PDF picker only when a value is set; any other kind clears the flag and opens a text picker
        when (kind) {
            0 -> {
                if (selectedFile.value != null) {
                    launcher.launch(arrayOf("application/pdf"))
                }
            }
            else -> {
                // For non-zero kinds the state must hold a Boolean; the cast is unchecked at
                // runtime.
                @Suppress("UNCHECKED_CAST")
                (selectedFile as MutableState<Boolean>).value = false
                launcher.launch(arrayOf("text/*"))
            }
        }
    }
}
