/*
 * Builds a full-screen conversion layout: a header on a surface with a 2 dp shadow, then one panel
 * picked by the shared mode state. The header gets both onResult and mode, the Office panel also
 * gets onResult, and the image panel is an extension called on the held Context.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.pdf2.PdfViewModel

internal class ConvertScreenContent(
    private val viewModel: PdfViewModel,
    private val onResult: () -> Unit,
    private val context: Context,
    private val mode: MutableState<Int>
) {
    @Composable
    fun Content() {
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
            // The 2 dp shadow visually sets the header apart from the panel beneath it.
            Surface(color = MaterialTheme.colorScheme.surface, shadowElevation = 2.dp) {
                ConvertScreenHeader(onResult, mode)
            }
            // Reading mode.value here recomposes on change; 0 shows the Office panel, 1 the image
            // panel, any other value only the header.
            when (mode.value) {
                0 -> viewModel.OfficeToPdfPanel(onResult = onResult)
                1 -> context.ImageToPdfPanel()
            }
        }
    }
}
