/*
 * These are branches of a when inside invoke that picks a composable by variant: a text button
 * with a fixed label, a text button whose label StateTextLambda draws from first, and a pair of
 * tabs whose selection follows first's index. Every click handler is a StateResetLambda over first
 * and second that differs only in its mode.
 */
package app.ui.screens

import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.actions.StateResetLambda
import app.actions.StateTextLambda

// EditorComposables' variants other than 2, kept apart from EditorComposables.kt (branches of
// invoke()):
            // Without keys, remember keeps the lambda from the first composition, so later
            // first/second instances are not picked up.
            0 -> TextButton(
                onClick = remember { StateResetLambda(first, second, 3) },
                content = ScreenComposables.editorTextButtonLabel,
            )
            1 -> TextButton(onClick = remember { StateResetLambda(first, second, 5) }) {
                StateTextLambda(first, 1)()
            }
            else -> {
                // Here first holds a tab index. It must be a Number for the second tab's cast.
                val firstSelected = TabSelection.selectedIndex(first) == 0
                Tab(firstSelected, remember { StateResetLambda(first, second, 9) }, text = PreviewComposables.firstTabText, icon = PreviewComposables.firstTabIcon)
                val secondSelected = (first.value as Number).toInt() == 1
                Tab(secondSelected, remember { StateResetLambda(first, second, 10) }, text = PreviewComposables.EndendLambda, icon = PreviewComposables.EndLambda)
            }
