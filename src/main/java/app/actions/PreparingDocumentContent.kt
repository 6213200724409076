/*
 * Draws a row with a progress indicator and a message saying the document is being prepared for
 * editing. The class itself is a composable function type, so its lazily created instance can be
 * passed wherever such content is expected.
 */
package app.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

class PreparingDocumentContent : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(p1: Composer, p2: Int) {
        Row(
            modifier = Modifier.padding(20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // No progress value is passed, so this is the indeterminate indicator, which keeps
            // animating for as long as the row is shown.
            CircularProgressIndicator(
                Modifier.size(22.dp),
                color = AppTheme.seedColor,
            )
            Text("Preparando documento para edición…", fontSize = 14.sp)
        }
    }
    companion object {
        val instance: PreparingDocumentContent by lazy { PreparingDocumentContent() }
    }
}
