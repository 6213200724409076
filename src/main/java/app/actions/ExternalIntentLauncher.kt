/*
 * Builds a deferred click handler that maps an integer code to one outside action: opening a web
 * page, drafting a support email, copying a fixed payment value to the clipboard, or opening the
 * system document picker. The code is read only when the returned lambda runs, so building it
 * starts nothing.
 */
package app.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.ui.screens.copyToClipboard

/** Acciones externas: tienda, soporte, datos de pago y selector de documentos de Office. */
fun ExternalIntentLauncher(context: Context, action: Int): () -> Unit = {
    when (action) {
        0 -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://store.example/l/product")))
        1 -> {
            try {
                // ACTION_SENDTO with a mailto URI lets only email apps handle it, and the subject
                // is percent-encoded in the query.
                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@vendor.example?subject=Soporte%20App"))
                context.startActivity(intent)
            } catch (e: Exception) {
            }
        }
        // Codes 2 and 3 start no activity; they only pass a label and a value to copyToClipboard.
        2 -> copyToClipboard(context, "Binance Pay ID", "123456789")
        3 -> copyToClipboard(context, "Dirección BSC (BEP20)", "0x0000000000000000000000000000000000000000")
        else -> {
            try {
                // Every code other than 0 to 3, negatives included, falls through to this picker.
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                // The wildcard type is required by ACTION_OPEN_DOCUMENT, and EXTRA_MIME_TYPES then
                // narrows the choice to the Word, Excel and PowerPoint types listed below.
                intent.setType("*/*")
                intent.putExtra(
                    Intent.EXTRA_MIME_TYPES,
                    arrayOf(
                        "application/msword",
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                        "application/vnd.ms-excel",
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                        "application/vnd.ms-powerpoint",
                        "application/vnd.openxmlformats-officedocument.presentationml.presentation"
                    )
                )
                context.startActivity(intent)
            } catch (e: Exception) {
            }
        }
    }
}
