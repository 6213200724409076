/*
 * Reads an image Uri into a bitmap and runs ML Kit's Latin text recognizer on it, publishing
 * progress and the outcome to _toolResult. Loading is published first. The outcome is a
 * SuccessResult carrying the recognized text, or an ErrorResult when the bitmap fails to load, no
 * text is found, or any step throws.
 */
package app.pdf2

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import android.graphics.Bitmap
import app.pdf.runOperation
import app.result.ErrorResult
import app.result.ExportStateLoading
import app.result.SuccessResult
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

fun PdfViewModel2.recognizeImage(context: Context, uri: Uri) {
    viewModelScope.launch {
        _toolResult.value = ExportStateLoading
        try {
            // A missing MIME type is passed to the loader as an empty string.
            val mimeType = context.contentResolver.getType(uri) ?: ""
            val bitmap = runOperation<Bitmap?>(UriBitmapLoader(context, uri, mimeType, null))
            if (bitmap == null) {
                _toolResult.value = ErrorResult("No se pudo cargar la imagen")
                return@launch
            }

            val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
            // A rotation of 0 means the bitmap is recognized exactly as it was decoded, with no
            // orientation correction.
            val inputImage  = InputImage.fromBitmap(bitmap, 0)

            // Convierte la Task de reconocimiento en una suspensión
            val text = suspendCancellableCoroutine<String> { continuation ->
                recognizer.process(inputImage)
                    .addOnSuccessListener { result -> continuation.resume(result.text) }
                    .addOnFailureListener { e -> continuation.resumeWithException(e) }
            }

            // isBlank treats text made only of whitespace the same as no text.
            _toolResult.value = if (!text.isBlank())
                SuccessResult(null, text)
            else
                ErrorResult("No se detectó texto en la imagen. Asegúrate de que la imagen tenga texto claro y legible.")

        } catch (e: Exception) {
            _toolResult.value = ErrorResult(e.message?.take(120) ?: "Error al procesar")
        }
    }
}
