package app.actions

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.pdf.ActivationInfo
import app.ui.screens.CardLayout

// Re-runs the wrapped composable on recomposition with the caller's changed flags.
internal class ComposableSlot private constructor(
    private val kind: Int,
    private val payload: Any?,
    private val onAccept: (String) -> Unit,
    private val onDismiss: () -> Unit,
    private val changedFlags: Int,
    private val onContinue: Function<Unit>
) : Function2<Composer?, Int, Unit> {

    /**
     * Kind 1 carries the title as payload and onChange in onContinue, both passed on to
     * CardLayout.
     */
    constructor(
        title: String?,
        onAccept: (String) -> Unit,
        onChange: (String) -> Unit,
        onDismiss: () -> Unit,
        changedFlags: Int
    ) : this(1, title, onAccept, onDismiss, changedFlags, onChange)

    /**
     * Kind 0 carries the activation status as payload for showActivationStatus.
     */
    constructor(
        status: ActivationInfo?,
        onAccept: (String) -> Unit,
        onDismiss: () -> Unit,
        onContinue: () -> Unit,
        changedFlags: Int
    ) : this(0, status, onAccept, onDismiss, changedFlags, onContinue)

    /**
     * The casts hold only because each constructor pairs its kind with matching types. The
     * incoming changed value is ignored in favour of changedFlags with its lowest bit set.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer?, changed: Int) {
        when (kind) {
            0 -> showActivationStatus(
                payload as ActivationInfo?,
                onAccept,
                onDismiss,
                onContinue as () -> Unit,
                composer,
                updateChangedFlags(changedFlags or 1)
            )

            else -> CardLayout(
                payload as String?,
                onAccept,
                onContinue as (String) -> Unit,
                onDismiss,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
