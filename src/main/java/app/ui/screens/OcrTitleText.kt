/*
 * Shows the fixed OCR title text in semibold weight.
 */
package app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable
fun OcrTitleText() {
    Text("OCR — Extraer texto", fontWeight = FontWeight.SemiBold)
}
