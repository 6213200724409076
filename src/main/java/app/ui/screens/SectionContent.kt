package app.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.callbacks.ActionCallbacks
import app.actions.StateResetLambda
import app.data.LicenseInfo
import app.data.LicenseStatus
import app.theme.AppTheme

/**
 * One class serves two layouts. kind decides how info, action and toggle are cast.
 */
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
                // A null license renders nothing.
                val license = info as LicenseInfo? ?: return
                val shape = RoundedCornerShape(16.dp)
                // Fill and border both follow status. Each when is exhaustive, so a new status
                // will not compile until both have colors.
                val containerColor = when (license.status) {
                    LicenseStatus.FREE -> AppTheme.seedColor.copy(alpha = 0.1f)
                    // The fill alpha is kept low and the border alpha higher, so the edge stands
                    // out against a faint fill.
                    LicenseStatus.ACTIVE -> Color(0xFF1B5E20).copy(alpha = 0.15f)
                    LicenseStatus.EXPIRED -> Color(0xFFB71C1C).copy(alpha = 0.15f)
                }
                val borderBrush = BorderStroke(
                    width = 1.dp,
                    color = when (license.status) {
                        LicenseStatus.FREE -> AppTheme.seedColor.copy(alpha = 0.4f)
                        LicenseStatus.ACTIVE -> Color(0xFF43A047).copy(alpha = 0.5f)
                        LicenseStatus.EXPIRED -> Color(0xFFEF5350).copy(alpha = 0.5f)
                    }
                )
                Surface(
                    shape = shape,
                    color = containerColor,
                    border = borderBrush,
                ) {
                    LicenseStatusCard(license, action as (() -> Unit), toggle as (() -> Unit))
                }
            }
            else -> {
                // The reset items get both states. The first item instead gets the callbacks and
                // only state.
                val state = action as MutableState<Any?>
                val otherState = toggle as MutableState<Any?>
                DropdownMenuItem(
                    text = ComposableSingletonsA.lambdaFour,
                    onClick = MenuItemAction(info as ActionCallbacks, state, 1),
                    leadingIcon = ComposableSingletonsA.lambdaFive,
                )
                HorizontalDivider()
                DropdownMenuItem(
                    text = ComposableSingletonsA.lambdaSix,
                    onClick = remember { StateResetLambda(state, otherState, 6) },
                    leadingIcon = ComposableSingletonsA.lambdaSeven,
                )
                DropdownMenuItem(
                    text = ComposableSingletonsA.lambdaEight,
                    onClick = remember { StateResetLambda(state, otherState, 7) },
                    leadingIcon = ComposableSingletonsA.lambdaNine,
                )
                DropdownMenuItem(
                    text = ComposableSingletonsA.lambdaTen,
                    onClick = remember { StateResetLambda(state, otherState, 8) },
                    leadingIcon = ComposableSingletonsA.lambdaEleven,
                )
            }
        }
    }
}
