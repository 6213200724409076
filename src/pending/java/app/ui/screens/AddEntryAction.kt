/*
 * A click callback that, when shouldAdd was true at construction, parses the five text states into
 * a RedactArea and appends it to the observable list, so readers of the list recompose. The states
 * are read when the callback runs, not when it is built.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.pdf.RedactArea

/** Compose lambda — agrega un área a la lista si [shouldAdd] es verdadero. */
class AddEntryAction(
    private val shouldAdd: Boolean,
    private val items: SnapshotStateList<RedactArea>,
    private val indexState: MutableState<String>,
    private val xState: MutableState<String>,
    private val yState: MutableState<String>,
    private val widthState: MutableState<String>,
    private val heightState: MutableState<String>,
    private val labelState: MutableState<String>,
) : () -> Unit {

    override fun invoke() {
            if (shouldAdd) {
                // toFloat and toInt throw NumberFormatException on text that is not a number, such
                // as an empty field, so in that case nothing is added.
                items.add(
                    RedactArea(
                        x = xState.value.toFloat(),
                        y = yState.value.toFloat(),
                        width = widthState.value.toFloat(),
                        height = heightState.value.toFloat(),
                        label = labelState.value,
                        pageIndex = indexState.value.toInt(),
                    ),
                )
            }
        }
}
