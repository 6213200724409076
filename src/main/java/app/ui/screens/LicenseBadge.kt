/*
 * Shows a small text badge for a license tier, with no background: "Gratis" in a fixed green when
 * isFree is true, otherwise "PRO" in the theme's seed color.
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
import app.theme.AppTheme

@Composable
fun LicenseBadge(isFree: Boolean) {
    Text(
        text = if (isFree) "Gratis" else "PRO",
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
        fontSize = 11.sp,
        fontWeight = FontWeight.Medium,
        color = if (isFree) Color(0xFF43A047) else AppTheme.seedColor
    )
}
