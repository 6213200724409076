/*
 * Forwards every argument unchanged to CardLayout, passing modifier by name.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun CardLayoutUpdater(state: ToolDef, expanded: Boolean, title: () -> Unit, body: () -> Unit, modifier: Modifier = Modifier) {
    CardLayout(state, expanded, title, body, modifier = modifier)
}
