/*
 * Stores the arguments of one call and, when invoked as (Composer, Int) -> Unit, replays either
 * LabeledItem or ActionItem with them.
 */
package app.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Recompose callback that re-invokes one of two composables with its original arguments.
class RestartGroupLambda(
    private val intArg: Int,
    private val changedFlags: Int,
    private val variant: Int,
    private val firstArg: Any?,
    private val secondArg: Any?
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed value is ignored; the saved flags, with the low bit set, go through
     * updateChangedFlags. Variant 0 selects LabeledItem, and any other value selects ActionItem.
     * The String casts throw if other types were stored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> LabeledItem(
                intArg,
                firstArg as String,
                secondArg as String,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            else -> ActionItem(
                intArg,
                firstArg as (Composer, Int) -> Unit,
                secondArg as () -> Unit,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
