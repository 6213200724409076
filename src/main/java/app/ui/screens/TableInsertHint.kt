/*
 * Renders a one-line hint row telling the user to tap the document to insert a table, with a small
 * touch icon in front of the text.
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
fun TableInsertHint() {
    // Full width with 12 dp side padding and 6 dp between icon and text; vertical centering keeps
    // the 14 dp icon level with the 11 sp text.
    Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
        // The null content description leaves the icon decorative, since the text beside it
        // carries the message.
        Icon(Icons.Default.TouchApp, null, tint = Color(0xFF1E88E5), modifier = Modifier.size(14.dp))
        Text("Toca en el documento para insertar una tabla", fontSize = 11.sp, color = Color(0xFF1565C0))
    }
}
