/*
 * Builds the OCR screen as one vertical scrolling column. The user picks a source, starts
 * recognition through the view model, and then sees either an error card or the extracted text
 * with its actions. The caller owns every state holder, and this code only reads or writes them.
 * The extract button is shown only once pickedUri is set. The error card depends only on
 * toolResult, and the text block depends only on extractedText being non-empty, so both can be
 * visible at the same time.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.activity.result.ActivityResultLauncher
import app.pdf2.PdfViewModel2
import app.theme.AppTheme
import app.pdf2.recognizeImage
import app.pdf2.savePdfToDownloads
import app.result.ErrorResult
import app.result.ExportStateLoading
import app.result.OperationResult
import androidx.compose.material3.Text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.graphics.Color

/**
 * Recomposes whenever any passed holder changes. The one cast below is guarded by the is
 * ErrorResult check just before it.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun OcrToolContent(
    padding:         PaddingValues,
    pickedUri:       MutableState<Uri?>,
    launcher:        ActivityResultLauncher<Any?>,
    fileName:        MutableState<String>,
    toolResult:      State<OperationResult?>,
    viewModel:       PdfViewModel2,
    context:         Context,
    extractedText:   MutableState<String>,
    clipboardManager: ClipboardManager,
    copied:          MutableState<Boolean>
) {
    // Read once per composition and shared by the notice, buttons and outlined button text, so a
    // theme accent change restyles all of them together.
    val accent = AppTheme.accentColor
    // The scaffold padding sits before verticalScroll, so insets stay outside the scrolling area.
    // The 20dp horizontal padding sits after it, so it applies to the scrolled content.
    Column(
        modifier            = Modifier.fillMaxSize().padding(padding)
            .verticalScroll(rememberScrollState()).padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // With the column's 16dp spacing, the notice starts 4 + 16 = 20dp below the scaffold
        // padding.
        Spacer(Modifier.height(4.dp))
        // The background uses the accent at 8% alpha and the border uses it at 25%, so the notice
        // is tinted without hiding its text.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape    = RoundedCornerShape(10.dp),
            color    = accent.copy(alpha = 0.08f),
            border   = BorderStroke(1.dp, accent.copy(alpha = 0.25f))
        ) { OcrLocalNoticeLambda() }

        // ── Paso 1 — Seleccionar imagen o PDF ─────────────────────────
        StepCard(number = 1, title = "Selecciona imagen o PDF", isDone = pickedUri.value != null) {
            // The picker receives the same holders that drive the step's isDone flag and the
            // extract button below it.
            OcrSourcePicker(selectedUri = pickedUri, launcher = launcher, fileName = fileName)
        }

        // ── Botón de extracción ───────────────────────────────────────
        if (pickedUri.value != null) {
            // The !! relies on this button only being composed while pickedUri is non-null. While
            // toolResult is ExportStateLoading the button is disabled, so taps cannot start
            // another recognition during loading.
            Button(
                onClick  = { viewModel.recognizeImage(context, pickedUri.value!!) },
                enabled  = toolResult.value !is ExportStateLoading,
                modifier = Modifier.fillMaxWidth().height(52.dp),
                shape    = RoundedCornerShape(12.dp),
                colors   = ButtonDefaults.buttonColors(containerColor = accent)
            ) { OcrButtonContent(ocrState = toolResult) }
        }

        // ── Error ─────────────────────────────────────────────────────
        if (toolResult.value is ErrorResult) {
            // Dismissing calls clearToolResult on the view model, which owns the result state that
            // hides this card.
            ResultCard((toolResult.value as ErrorResult).message, false,
                onDismiss = { viewModel.clearToolResult() })
        }

        // ── Resultado OCR ─────────────────────────────────────────────
        if (extractedText.value.isNotEmpty()) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Row(Modifier.fillMaxWidth(),
                    Arrangement.SpaceBetween,
                    Alignment.CenterVertically) {
                    Text(
                        "Texto extraído",
                        fontSize = 14.sp, fontWeight = FontWeight.SemiBold,
                        color = MaterialTheme.colorScheme.onSurface)
                    // String.length counts UTF-16 code units, so a single emoji such as a face is
                    // counted as 2 characters.
                    Text(
                        "${extractedText.value.length} caracteres",
                        fontSize = 11.sp,
                        color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                Surface(color = MaterialTheme.colorScheme.surface,
                    shape = RoundedCornerShape(12.dp),
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = 0.2f))) {
                    // OcrTextBox returns a function, which is invoked immediately inside the
                    // Surface.
                    OcrTextBox(textState = extractedText)()
                }
                // Each of the three buttons has weight 1f, so they share the row width equally
                // after the two 8dp gaps.
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // CopyButtonContent reads copied after the click sets it to true. Nothing in
                    // this screen sets it back to false.
                    OutlinedButton(
                        onClick = { clipboardManager.setText(AnnotatedString(extractedText.value))
                            copied.value = true },
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = accent),
                        modifier = Modifier.weight(1f)
                    ) { CopyButtonContent(copied = copied) }
                    // Saves the text as Descargas/OptiPro/<name>_OCR_<timestamp>.txt.
                    OutlinedButton(
                        onClick = CompressOrSaveOcrAction(viewModel, context, extractedText, fileName, 1),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = accent),
                        modifier = Modifier.weight(1f),
                        content = SaveTxtButtonLambda
                    )
                    // The text and file name are read when the button is clicked, not when the
                    // screen is composed, so edits made before the click are included.
                    Button(
                        onClick = { viewModel.savePdfToDownloads(context, extractedText.value, fileName.value) },
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = accent),
                        modifier = Modifier.weight(1f),
                        content = {
                            Text("PDF rápido", fontSize = 11.sp, color = Color.White)
                        }
                    )
                }
            }
        }

        // Combined with the column's 16dp spacing, this leaves 40dp of space below the last
        // visible element.
        Spacer(Modifier.height(24.dp))
    }
}
