/*
 * Builds two callbacks over shared form state. One clears the result, the text and the message;
 * the other marks a submit as pending and records the current text.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import app.support.FormState

internal fun ResetStateAction(
    resultState: MutableState<FormState?>,
    textState: MutableState<String>,
    messageState: MutableState<FormState?>,
): () -> Unit = {
    resultState.value = null
    textState.value = ""
    messageState.value = null
}

/**
 * The text is read when the callback runs, so later edits to textState do not change
 * submittedState.
 */
internal fun SubmitTextAction(
    pendingState: MutableState<Boolean>,
    textState: MutableState<String>,
    submittedState: MutableState<String?>,
): () -> Unit = {
    pendingState.value = true
    submittedState.value = textState.value
}
