package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Save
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

/** Contenido del botón de firmar según el estado de carga */
@Composable
internal fun RowScope.SignButtonContent(
    uiState: State<OperationResult?>
) {
    // Only ExportStateLoading shows the spinner. Every other state shows the save icon and
    // label, so the button is never empty.
    if (uiState.value is ExportStateLoading) {
        // Uses the same 18dp box as the save icon below.
        CircularProgressIndicator(
            modifier = Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp
        )
    } else {
        Icon(Icons.Default.Save, null, Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Text("Aplicar firma y guardar", fontWeight = FontWeight.SemiBold)
    }
}
