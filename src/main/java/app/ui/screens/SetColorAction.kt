/*
 * Returns an action that writes the Long, read as Compose's packed colour value, into the state.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

internal fun SetColorAction(color: Long, selectedColorState: MutableState<Color>): () -> Unit = { selectedColorState.value = Color(color.toULong()) }
