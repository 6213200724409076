/*
 * Builds the insert-image screen's top row as a composable function object: a close button, the
 * title and an Insertar button. The constructor carries everything InsertImageClickAction needs,
 * including the form's MutableState holders, and onBack doubles as that action's onDone. A click
 * with an image set therefore launches the insert and leaves the screen at once, while the close
 * button leaves without inserting.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.pdf2.PdfViewModel
import app.theme.AppTheme
import androidx.compose.material3.Button

/**
 * The click action does not read canInsert; it checks imageUri on its own and does nothing while
 * that is null.
 */
class InsertImageTopBar(
    val onBack: () -> Unit,
    val canInsert: Boolean,
    val pageCount: Int,
    val viewModel: PdfViewModel,
    val context: Context,
    val pdfUri: Uri,
    val imageUri: MutableState<Uri?>,
    val pageText: MutableState<String>,
    val xText: MutableState<String>,
    val yText: MutableState<String>,
    val widthText: MutableState<String>,
    val heightText: MutableState<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // statusBarsPadding keeps the bar below the system status bar. The title's weight(1f)
        // pushes the convert button to the trailing end.
        Row(
            modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 4.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The close button calls onBack with no insert.
            IconButton(onClick = onBack) { InsertImageCloseIcon() }
            Text(
                "Insertar imagen",
                modifier = Modifier.weight(1f).padding(start = 4.dp),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            // InsertImageClickAction is rebuilt on every recomposition, so it captures the current
            // pageCount and pdfUri. It also gets the MutableState holders, so it can update them.
            // The button stays disabled while canInsert is false.
            Button(
                onClick = InsertImageClickAction(pageCount, viewModel, context, pdfUri, onBack, imageUri, pageText, xText, yText, widthText, heightText),
                modifier = Modifier.padding(end = 8.dp),
                enabled = canInsert,
                colors = ButtonDefaults.buttonColors(containerColor = AppTheme.seedColor),
            ) { Text("Insertar") }
        }
    }
}
