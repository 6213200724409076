/*
 * Draws one full-width hint row: a small touch icon followed by an instruction to drag over the
 * text to redact it. The icon and the text use the same fixed color.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.TouchApp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun DragHintContent() {
    // Drag hint
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // A null content description marks this icon as decorative, so accessibility services skip
        // it and read only the text beside it.
        Icon(
            Icons.Default.TouchApp,
            null,
            Modifier.size(14.dp),
            tint = Color(0xFFBF360C)
        )
        // This text repeats the icon's color literal, so change both values together to keep the
        // hint one color.
        Text("Arrastra sobre el texto para redactarlo", color = Color(0xFFBF360C), fontSize = 11.sp)
    }
}
