/*
 * Renders one of two section bodies, chosen by the integer kind given at construction, and reads
 * the three untyped values differently for each kind. For kind 0 it wraps the license card in a
 * rounded surface whose fill and border tint follow the license status. Every other kind passes
 * the values on to the menu items composable.
 */
package app.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.model.LicenseInfo
import app.model.LicenseStatus
import app.theme.AppTheme

class SectionContent(
    private val info: Any?,
    private val action: Any?,
    private val toggle: Any?,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // A null info skips the whole section, so nothing is drawn.
                val license = info as LicenseInfo? ?: return
                val shape = RoundedCornerShape(16.dp)
                // This when is used as a value, so it must cover every LicenseStatus, and the
                // border below has to match it.
                val containerColor = when (license.status) {
                    LicenseStatus.TRIAL_ACTIVE -> AppTheme.seedColor.copy(alpha = 0.1f)
                    LicenseStatus.LICENSED -> Color(0xFF1B5E20).copy(alpha = 0.15f)
                    LicenseStatus.TRIAL_EXPIRED -> Color(0xFFB71C1C).copy(alpha = 0.15f)
                }
                val borderBrush = BorderStroke(
                    width = 1.dp,
                    color = when (license.status) {
                        LicenseStatus.TRIAL_ACTIVE -> AppTheme.seedColor.copy(alpha = 0.4f)
                        LicenseStatus.LICENSED -> Color(0xFF43A047).copy(alpha = 0.5f)
                        LicenseStatus.TRIAL_EXPIRED -> Color(0xFFEF5350).copy(alpha = 0.5f)
                    }
                )
                Surface(
                    shape = shape,
                    color = containerColor,
                    border = borderBrush,
                ) {
                    // These casts check only that each value is a no-argument function, so kind 0
                    // needs action and toggle to be that type or the cast throws.
                    LicenseStatusCard(license, action as (() -> Unit), toggle as (() -> Unit))
                }
            }
            // Kind 1: the Markdown editor's menu items.
            else -> SectionMenuItems(info, action, toggle)
        }
    }
}
