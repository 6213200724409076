/*
 * Builds the redaction screen's top bar: a back button, a bold title and an apply button. The
 * caller owns the selection list. The list decides whether apply is enabled, and it is passed with
 * the view model, context and PDF URI to a DocumentActionLambda of type 6.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.pdf.RedactArea
import app.pdf2.PdfViewModel

@Composable
fun RedactScreenHeader(
    onBack: () -> Unit,
    selections: SnapshotStateList<RedactArea>,
    viewModel: PdfViewModel,
    context: Context,
    pdfUri: Uri?
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(horizontal = 4.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // onBack also goes to the apply action below, so both buttons share the same exit
        // callback.
        IconButton(onClick = onBack, content = ButtonComposables.lambda)
        Text(
            text = "Redactar / Censurar",
            modifier = Modifier.weight(1f).padding(start = 4.dp),
            fontWeight = FontWeight.Bold,
            fontSize = 18.sp
        )
        Button(
            onClick = DocumentActionLambda(
                viewModel = viewModel,
                uiState = context,
                pdfUri = pdfUri,
                selections = selections,
                onBack = onBack,
                type = 6
            ),
            modifier = Modifier.padding(end = 8.dp),
            enabled = selections.isNotEmpty(),
            colors = ButtonDefaults.buttonColors(containerColor = AppTheme.seedColor)
        ) {
            // Gets the same selection list that the enabled check reads.
            ApplyButtonContent(selections)
        }
    }
}
