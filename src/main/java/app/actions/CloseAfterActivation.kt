/*
 * Delays the action after a successful activation; delay is cancellable, so cancelling the calling
 * coroutine within the 1.2 s drops the action.
 */
package app.actions

import app.pdf.ActivationInfo
import app.pdf.MergePdfOption
import kotlinx.coroutines.delay

// Runs the action 1.2 s later, but only for a MergePdfOption target.
internal suspend fun closeAfterActivation(target: ActivationInfo, action: () -> Unit) {
    // Any other target returns immediately without running the action.
    if (target is MergePdfOption) {
        delay(1200)
        action()
    }
}
