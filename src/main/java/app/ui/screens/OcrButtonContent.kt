/*
 * Fills a button row for text extraction, switching between a busy look and an idle look based on
 * an operation result. While the state holds ExportStateLoading, the row shows a small white
 * spinner and an analysing label. Otherwise, it shows an icon and the "Extraer texto" label.
 * Reading the State inside this function ties recomposition of the row to changes in that state.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.TextFields
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.result.ExportStateLoading
import app.result.OperationResult

@Composable
fun RowScope.OcrButtonContent(ocrState: State<OperationResult?>) {
    // Any other value, including null, a success or an error, falls through to the idle look.
    if (ocrState.value is ExportStateLoading) {
        // The spinner uses the icon's 18 dp size, so both looks occupy the same leading slot.
        CircularProgressIndicator(Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp)
        Spacer(Modifier.size(8.dp)); Text("Analizando imagen...")
    } else {
        Icon(Icons.Default.TextFields, null, Modifier.size(18.dp))
        Spacer(Modifier.size(8.dp)); Text("Extraer texto", fontWeight = FontWeight.SemiBold)
    }
}
