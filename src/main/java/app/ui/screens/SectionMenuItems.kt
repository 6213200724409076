package app.ui.screens

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.actions.ActionCallbacks
import app.actions.StateResetLambda

/** SectionContent's kind 1: the Markdown editor's menu items (moved out of SectionContent.kt). */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun SectionMenuItems(info: Any?, action: Any?, toggle: Any?) {
    // The reset items get both states. The first item instead gets the callbacks and
    // only state.
    val state = action as MutableState<Any?>
    val otherState = toggle as MutableState<Any?>
    DropdownMenuItem(
        text = ComposableSingletonsA.lambdaFour,
        onClick = MenuItemAction(info as ActionCallbacks, state, 1),
        leadingIcon = ComposableSingletonsA.lambdaFive,
    )
    HorizontalDivider()
    DropdownMenuItem(
        text = ComposableSingletonsA.lambdaSix,
        onClick = remember { StateResetLambda(state, otherState, 6) },
        leadingIcon = ComposableSingletonsA.lambdaSeven,
    )
    DropdownMenuItem(
        text = ComposableSingletonsA.lambdaEight,
        onClick = remember { StateResetLambda(state, otherState, 7) },
        leadingIcon = ComposableSingletonsA.lambdaNine,
    )
    DropdownMenuItem(
        text = ComposableSingletonsA.lambdaTen,
        onClick = remember { StateResetLambda(state, otherState, 8) },
        leadingIcon = ComposableSingletonsA.lambdaEleven,
    )
}
