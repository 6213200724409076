package app.ui.screens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * One tool of the tools tab: its tint, icon, id (what ToolSelectionHandler and ToolResultHandler
 * switch on), label, group and description. Parameter order differs from field order, since color
 * comes first.
 */
data class ToolDef(
    val color: Color,
    val icon: ImageVector,
    val id: String,
    val label: String,
    val category: String,
    val description: String,
)
