/*
 * Builds click callbacks for a page counter: one resets it to 1, the other steps it down but never
 * below 0.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState

internal fun PageCounterAction(pageState: MutableState<Int>): () -> Unit = {
    pageState.value = 1
}

internal fun DecrementPageAction(pageState: MutableState<Int>): () -> Unit = {
    if (pageState.value > 0) {
        pageState.value = pageState.value - 1
    }
}
