/*
 * Draws one section heading from a caption fixed at construction, in muted onSurfaceVariant,
 * semi-bold 13 sp type.
 */
package app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class ToolsSectionTitleLambda(
    private val title: String
) {
    @Composable
    operator fun invoke() {
        // 20 dp above and 8 dp below keep the heading nearer what follows than what precedes it.
        Text(title, modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 8.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    }
}
