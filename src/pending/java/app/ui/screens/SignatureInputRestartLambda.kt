/*
 * Re-enters one of three signature-input composables when Compose restarts a group, reusing the
 * onSave, onDismiss and flags captured when the lambda was built.
 */
package app.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

/**
 * Holds everything a restart needs, so the composable can be called again without its caller; kind
 * is fixed at construction.
 */
class SignatureInputRestartLambda(
    private val onSave: Function1<Any?, Unit>,
    private val onDismiss: Function0<Unit>,
    private val flags: Int,
    // Selects which composable is restarted.
    private val kind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Ignores the incoming changed value and passes the captured flags with bit 0 set, which
     * forces the restarted composable to recompose instead of skipping.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Every branch passes onDismiss before onSave, the reverse of the constructor's order.
        when (kind) {
            // Kind 0 and 1 pick a composable here; any other kind value falls through to
            // InputDialog.
            0 -> SignaturePadBottomSheet(onDismiss, onSave, composer, updateChangedFlags(flags or 1))
            1 -> SignatureCanvas(onDismiss, onSave, composer, updateChangedFlags(flags or 1))
            else -> CardLayout.InputDialog(onDismiss, onSave, composer, updateChangedFlags(flags or 1))
        }
    }
}
