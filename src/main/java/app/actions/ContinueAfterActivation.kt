/*
 * Does the same wait-then-call as closeAfterActivation but is public; a cancelled caller never
 * reaches onDone, because the 1.2 s delay throws on cancellation.
 */
package app.actions

import app.pdf.ActivationInfo
import app.pdf.MergePdfOption
import kotlinx.coroutines.delay

/** Espera 1,2 s y ejecuta la acción cuando el estado es [MergePdfOption]. */
suspend fun continueAfterActivation(step: ActivationInfo, onDone: () -> Unit) {
    // Any other step returns at once without calling onDone.
    if (step is MergePdfOption) {
        delay(1_200)
        onDone()
    }
}
