/*
 * Opens a file picker through the given launcher, with the MIME input chosen by mimeTypeIndex.
 * Every branch of invoke calls launchPicker, so the choice is made only there. The launcher is
 * typed Any? because different indices pass an array of types, a single type string, or null.
 */
package app.ui.screens

import androidx.activity.result.ActivityResultLauncher

/** Abre el selector con MIME type apropiado según la herramienta */
internal class MimeTypePickerAction(
    private val launcher: ActivityResultLauncher<Any?>,
    private val mimeTypeIndex: Int
) : () -> Unit {
    /**
     * Any index, including one outside 0..13, ends in launchPicker, so invoke always starts a
     * launch.
     */
    override fun invoke() {
        when (mimeTypeIndex) {
            0 -> launchPicker()
            1 -> launchPicker()
            2 -> launchPicker()
            3 -> launchPicker()
            4 -> launchPicker()
            5 -> launchPicker()
            6 -> launchPicker()
            7 -> launchPicker()
            8 -> launchPicker()
            9 -> launchPicker()
            10 -> launchPicker()
            11 -> launchPicker()
            12 -> launchPicker()
            13 -> launchPicker()
            else -> launchPicker()
        }
    }

    private fun launchPicker() {
        when (mimeTypeIndex) {
            0 -> launcher.launch(arrayOf("application/pdf"))
            1 -> launcher.launch(arrayOf("application/pdf"))
            2 -> launcher.launch(arrayOf("image/*", "image/jpeg", "image/png", "image/webp"))
            3 -> launcher.launch("image/*")
            4 -> launcher.launch("image/*")
            5 -> launcher.launch("image/*")
            6 -> launcher.launch(arrayOf("application/pdf"))
            7 -> launcher.launch(arrayOf("image/jpeg", "image/png", "image/bmp", "image/webp", "application/pdf"))
            8 -> launcher.launch(arrayOf("image/jpeg", "image/png", "image/bmp", "image/webp", "application/pdf"))
            9 -> launcher.launch("image/*")
            10 -> launcher.launch(null)
            11 -> launcher.launch(arrayOf("application/pdf"))
            12 -> launcher.launch(arrayOf("application/pdf"))
            13 -> launcher.launch(arrayOf("application/pdf"))
            else -> launcher.launch(arrayOf("application/pdf"))
        }
    }
}
