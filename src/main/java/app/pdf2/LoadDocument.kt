package app.pdf2

import androidx.lifecycle.viewModelScope
import app.pdf.TextTokenProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun PdfViewModel2.loadDocument(_fileName: String) {
    viewModelScope.launch {
        // Clears the previous document so observers see null while the new one loads.
        _loadedDocument.value = null
        val context = requireApplication()
        val doc = withContext(Dispatchers.IO, TextTokenProcessor(context, _fileName, null))
        _loadedDocument.value = doc
    }
}
