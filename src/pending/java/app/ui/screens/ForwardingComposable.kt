/*
 * Kind 0 casts item to PageConfig for a quality option, and any other kind casts it to String for
 * a result card.
 */
package app.ui.screens

import androidx.compose.runtime.Composable

@Composable
fun ForwardingComposable(kind: Int, item: Any, selected: Boolean, onClick: () -> Unit) {
    when (kind) {
        0 -> QualityOption(item as PageConfig, selected, onClick)
        else -> ResultCard(item as String, selected, onClick)
    }
}
