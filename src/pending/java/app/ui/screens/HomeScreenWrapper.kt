/*
 * Captures HomeScreen's six arguments at construction so that Content can later draw the home
 * screen with exactly those values, without the caller keeping each one.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import app.model.LicenseInfo

internal class HomeScreenWrapper(
    private val uiState: LicenseInfo,
    private val items: List<ToolDef>,
    private val onItemSelected: (Int) -> Unit,
    private val onAction: () -> Unit,
    private val onDismiss: (Int) -> Unit,
    private val onConfirm: () -> Unit,
    private val flags: Int
) {
    /**
     * Arguments are passed by position, so their order must match HomeScreen's parameters.
     */
    @Composable
    fun Content() = HomeScreen(
        uiState,
        items,
        onItemSelected,
        onAction,
        onDismiss,
        onConfirm
    )
}
