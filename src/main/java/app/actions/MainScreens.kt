/*
 * Holds the full-screen paywall, which keeps the typed key in remembered state and closes itself
 * through a keyed effect once an activation succeeds.
 */
package app.actions

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.pdf.ActivationInfo

object MainScreens {
    /**
     * The paywall after the trial, over the whole screen: [onSubmit] sends the key; [onClose] runs
     * when it is dismissed and 1.2 s after a successful activation.
     */
    @Composable
    fun Screen(activation: ActivationInfo?, onSubmit: (String) -> Unit, onClose: () -> Unit) {
        val context = LocalContext.current
        val keyInput = remember { mutableStateOf("") }
        // rememberUpdatedState lets the delayed close call the newest onClose even if the caller
        // recomposes during the 1.2 s wait.
        val closeAfter = rememberUpdatedState(onClose)
        // Keyed on activation, so a new outcome cancels the pending wait and starts another; a
        // null outcome starts nothing.
        LaunchedEffect(activation) { if (activation != null) closeAfterActivation(activation) { closeAfter.value() } }
        Dialog(onDismissRequest = onClose, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            Scaffold { PaywallContent(activation, onSubmit, context, keyInput)(it) }
        }
    }
}
