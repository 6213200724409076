/*
 * Click handler that toggles one page in the shared selected-pages set.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState

/** Agrega/quita 'page' del set de páginas seleccionadas. */
class PageSelectToggle(
    val page: Int,
    val selectedPagesState: MutableState<Set<Int>>,
    val selected: Boolean,
) : () -> Unit {
    override fun invoke() {
        // It uses the captured 'selected' flag rather than a fresh lookup, and set semantics make
        // repeated adds or removes harmless.
        selectedPagesState.value = if (selected) selectedPagesState.value - page
                                   else selectedPagesState.value + page
    }
}
