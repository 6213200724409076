package app.ui.screens

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset

internal class ListResetAction(
    private val primary: SnapshotStateList<SignatureLine>,
    private val secondary: SnapshotStateList<Offset>,
    private val action: Int,
) : () -> Unit {
    // Action 1 commits the current points as a line; any other action clears both lists.
    override fun invoke() {
        when (action) {
            0 -> {
                primary.clear()
                secondary.clear()
            }
            1 -> {
                // toList copies the points before secondary is cleared below.
                primary.add(SignatureLine(secondary.toList()))
                secondary.clear()
            }
            else -> {
                primary.clear()
                secondary.clear()
            }
        }
    }
}
