/*
 * Supplies the inner row of a compress button, switching between an idle icon-and-label layout and
 * a busy spinner layout according to an observed OperationResult state. It is an operator
 * extension on RowScope, so it runs inside a Row supplied by the caller. The caller owns the State
 * and updates it; this class only reads it.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Compress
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

/**
 * While uiState is ExportStateLoading, an 18dp white spinner takes the icon's place with the same 8dp
 * gap. Reading uiState.value here makes this content recompose whenever the state changes.
 */
internal class CompressButtonContent(private val uiState: State<OperationResult?>) {
    @Suppress("UNUSED")
    @Composable
    operator fun RowScope.invoke() {
        // Only ExportStateLoading selects the busy branch; null, success, error or any other
        // result shows the idle layout.
        if (uiState.value is ExportStateLoading) {
            CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp, color = Color.White)
            Spacer(Modifier.width(8.dp))
            Text("Comprimiendo...")
        } else {
            // A null content description marks the icon as decorative, so the label next to it is
            // what accessibility services read.
            Icon(Icons.Default.Compress, null, modifier = Modifier.size(18.dp))
            Spacer(Modifier.width(8.dp))
            Text("Comprimir PDF", fontWeight = FontWeight.SemiBold)
        }
    }
}
