package app.pdf2

import androidx.lifecycle.viewModelScope
import app.pdf.TextTokenProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun PdfViewModel2.loadDocument(_fileName: String) {
    viewModelScope.launch {
        // Clears the previous activation result so observers see null while the key is verified.
        _loadedDocument.value = null
        val context = requireApplication()
        val doc = withContext(Dispatchers.IO) { TextTokenProcessor(context, _fileName).process() }
        _loadedDocument.value = doc
    }
}
