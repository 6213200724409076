package app.ui.screens

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class ClearSelectionAction(
    private val listRef: Ref.ObjectRef<*>,
    private val model: PlacedOverlay,
    private val menuState: MutableState<String?>,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        // The element is read when the action runs, so a later reassignment of the shared ref is
        // seen.
        val list = listRef.element
        // Apply the kind-specific predicate to the captured list, then close the menu
        @Suppress("UNCHECKED_CAST")
        (list as MutableList<PlacedOverlay>).removeAll(KeyMatchPredicate(model, kind))
        menuState.value = null
    }
}
