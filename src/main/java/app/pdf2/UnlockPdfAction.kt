package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.RemovePasswordCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UnlockPdfAction(
    private val context: Context,
    private val uri: Uri,
    private val password: String,
) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        // Output name is fixed; the password is passed as given.
        RemovePasswordCoroutine(context, uri, password, "sin_contrasena.pdf")
    }
}
