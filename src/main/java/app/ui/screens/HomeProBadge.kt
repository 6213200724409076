/*
 * Draws a fixed bold white "PRO+" label at 12 sp. It sets no background of its own, so it shows
 * against whatever the caller places behind it.
 */
package app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object HomeProBadge {
    @Composable
    operator fun invoke() {
        // The padding sits inside the text's bounds: 10 dp on each side and 4 dp above and below.
        Text(
            "PRO+",
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            color = Color.White,
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp)
        )
    }
}
