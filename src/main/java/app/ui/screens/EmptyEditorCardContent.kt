/*
 * Returns a ColumnScope composable lambda that draws a padded, centred column, spaced 8 dp apart.
 * It holds a muted icon, a bold heading and a smaller centred explanation. It takes no parameters,
 * so only the theme colours can vary what it draws.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ImageNotSupported
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Card content shown when the PDF has no editable text. */
internal fun EmptyEditorCardContent(): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it and the text below carries the message.
        Icon(
            imageVector = Icons.Default.ImageNotSupported,
            contentDescription = null,
            modifier = Modifier.size(36.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Text(text = "Sin texto editable", fontWeight = FontWeight.SemiBold)
        // TextAlign.Center matters once the explanation wraps, because it keeps every wrapped line
        // centred under the heading.
        Text(
            "PDF basado en imágenes escaneadas.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }
}
