/*
 * Handles an export choice on the current text. Code 0 starts a background export in the view
 * model, which reports back through short toasts. Any other code opens the system share sheet.
 */
package app.ui.screens

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.pdf2.PdfViewModel
import kotlinx.coroutines.launch

/**
 * Acción sobre el texto actual: 0 lo exporta en segundo plano a través del ViewModel,
 * cualquier otro valor lo comparte como texto plano.
 */
fun exportTextAction(viewModel: PdfViewModel, context: Context, text: State<String>, action: Int) {
    when (action) {
        0 -> {
            // The text is read once here, so the launched coroutine works on the value it had at
            // the call, even if the state changes afterwards.
            val value = text.value
            val onMessage: (String) -> Unit = { message ->
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
            viewModel.viewModelScope.launch {
                viewModel.exportTextDocument(context, value, onMessage)
            }
        }
        else -> {
            val value = text.value
            try {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, value)
                // The chooser wrapper shows the app picker with its title each time, instead of
                // going straight to a default app.
                context.startActivity(Intent.createChooser(intent, "Exportar texto"))
            } catch (e: Exception) {
            }
        }
    }
}
