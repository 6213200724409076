/*
 * Renders a compact trial-status row with a clock icon, a title and a remaining-days line, all in
 * the accent colour, followed by a text button that calls onClick. The button label comes from
 * ActivateButtonLabel, which receives the button's RowScope. The remaining-days text depends only
 * on daysLeft, so the row needs no state of its own.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

class TrialBadgeRowContent(
    val onClick: () -> Unit,
    val daysLeft: Int
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(Icons.Default.Schedule, contentDescription = null,
                modifier = Modifier.size(16.dp), tint = AppTheme.accentColor)
            // weight(1f) lets the text column take all width the icon and button leave, which
            // pushes the button to the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text("Prueba gratuita", color = AppTheme.accentColor, fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold)
                // Only values above 1 show a count, so 3 gives the plural days message, while 1, 0
                // or a negative number all show the last-day text; the subtitle uses the accent
                // colour at 75% opacity.
                Text(
                    if (daysLeft > 1) "Quedan $daysLeft días" else "Último día",
                    fontSize = 10.sp,
                    color = AppTheme.accentColor.copy(alpha = 0.75f)
                )
            }
            TextButton(
                onClick = onClick,
                colors = ButtonDefaults.textButtonColors(
                    contentColor = AppTheme.accentColor)
            ) { ActivateButtonLabel(this) }
        }
    }
}
