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

class InsertImageContent(
    val onBack: () -> Unit,
    val canSave: Boolean,
    val imageCount: Int,
    val viewModel: PdfViewModel,
    val context: Context,
    val selectedBackground: Uri,
    val toastMessage: MutableState<Uri?>,
    val showBackConfirm: MutableState<String>,
    val isSaving: MutableState<String>,
    val progressText: MutableState<String>,
    val savingProgress: MutableState<String>,
    val showResultDialog: MutableState<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // statusBarsPadding keeps the bar below the system status bar. The title's weight(1f)
        // pushes the convert button to the trailing end.
        Row(
            modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 4.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack) { InsertImageCloseIcon() }
            Text(
                "Insertar imagen",
                modifier = Modifier.weight(1f).padding(start = 4.dp),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            // InsertImageClickAction is rebuilt on every recomposition, so it captures the current
            // imageCount and selectedBackground. It also gets the MutableState holders, so it can
            // update them. The button stays disabled while canSave is false.
            androidx.compose.material3.Button(
                onClick = InsertImageClickAction(imageCount, viewModel, context, selectedBackground, onBack, toastMessage, showBackConfirm, isSaving, progressText, savingProgress, showResultDialog),
                modifier = Modifier.padding(end = 8.dp),
                enabled = canSave,
                colors = ButtonDefaults.buttonColors(containerColor = AppTheme.seedColor),
            ) { Text("Insertar") }
        }
    }
}
