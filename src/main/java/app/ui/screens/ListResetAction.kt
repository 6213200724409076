package app.ui.screens

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset

internal class ListResetAction(
    private val lines: SnapshotStateList<SignatureLine>,
    private val currentPoints: SnapshotStateList<Offset>,
    private val action: Int,
) : () -> Unit {
    // Action 1 commits the current points as a line; any other action clears both lists.
    override fun invoke() {
        when (action) {
            0 -> {
                lines.clear()
                currentPoints.clear()
            }
            1 -> {
                // toList copies the points before currentPoints is cleared below.
                lines.add(SignatureLine(currentPoints.toList()))
                currentPoints.clear()
            }
            else -> {
                lines.clear()
                currentPoints.clear()
            }
        }
    }
}
