/*
 * Renders a dismissible result banner. ResultCard chooses the tint and wraps ResultCardContent in
 * a full-width rounded Surface filled with that tint at 8% alpha, so the background is a pale
 * version of the foreground color. The content is one padded row holding a status icon, the
 * message and a close button.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ResultCardContent(
    success: Boolean,
    tint: Color,
    message: String,
    onDismiss: () -> Unit
) {
    // One tint colors the icon, the message and the close icon alike.
    Row(
        modifier = Modifier.padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // contentDescription is null, so accessibility services skip the icon and rely on the
        // message text.
        Icon(
            imageVector = if (success) Icons.Default.CheckCircle
            else Icons.Default.Error,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = tint
        )
        // weight(1f) gives the message all the width left after the fixed 20dp icon and 28dp
        // button, so long text wraps instead of pushing the button off the row.
        Text(
            text = message,
            color = tint,
            fontSize = 13.sp,
            modifier = Modifier.weight(1f)
        )
        // Tapping the 28dp button calls onDismiss.
        IconButton(onClick = onDismiss, modifier = Modifier.size(28.dp)) {
            // CloseIconContent(tint) yields a function that is called at once here to draw the
            // button's content in the shared tint.
            CloseIconContent(tint)()
        }
    }
}

/** Outcome of a quick tool: green with a check for a success, red for an error; the X dismisses it. */
@Composable
fun ResultCard(message: String, success: Boolean, onDismiss: () -> Unit) {
    val tint = if (success) Color(0xFF10B981) else Color(0xFFE53935)
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = tint.copy(alpha = 0.08f),
    ) { ResultCardContent(success, tint, message, onDismiss) }
}
