package app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Texto pequeño de una línea con el color propio de la herramienta. */
@Composable
fun ToolDescriptionText(t: ToolDef) {
    // The colour comes from the ToolDef, so each description keeps its own tool's accent.
    Text(
        text = t.description,
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
        color = t.color, fontSize = 11.sp, fontWeight = FontWeight.Medium
    )
}
