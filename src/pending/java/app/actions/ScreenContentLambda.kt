/*
 * Renders one of four buttons chosen by variant, each wiring its click to a handler object built
 * from prop1, prop2 and state. Variant 0 passes the state's String value to prop1 through
 * ButtonCallbackLambda, variant 2 remembers a ResetStateAction over three mutable states, and the
 * rest build ActionCallback objects with codes 3 and 9.
 */
package app.actions

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.pdf.MergePdfOption
import app.theme.AppTheme
import app.ui.screens.CanvasComposables
import app.ui.screens.MenuLambdas
import app.ui.screens.ResetStateAction
import app.ui.screens.ScreenComposables

/**
 * Composable button content for dialogs and screens; [variant] selects which one.
 */
class ScreenContentLambda(
    val prop1: Any?,
    val prop2: Any?,
    val state: State<*>,
    val variant: Int
) : @Composable () -> Unit {

    /**
     * Arguments are rotated so state1 becomes prop1, state2 becomes prop2 and state stays state;
     * variant 2 casts all three back to MutableState.
     */
    constructor(
        state: MutableState<*>,
        state1: MutableState<*>,
        state2: MutableState<*>
    ) : this(state1, state2, state, 2)

    @Composable
    override fun invoke() {
        when (variant) {
            0 -> {
                // Keyed on prop1 only, because the handler reads state.value at click time, so
                // changing state needs no rebuild.
                val onClick = remember(prop1) {
                    ButtonCallbackLambda(prop1 as Function1<*, *>, state as MutableState<*>, 0)
                }
                // Enabled only when the value has at least 8 characters and prop2 is not a
                // MergePdfOption, so "abcdefgh" enables it and "abc" does not.
                Button(
                    onClick = onClick,
                    enabled = (state.value as String).length >= 8 && prop2 !is MergePdfOption,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppTheme.seedColor
                    ),
                    content = ComposableSingletons.toolbarContent
                )
            }
            1 -> {
                // This handler is not remembered, so each recomposition creates a new one.
                TextButton(
                    onClick = ActionCallback(prop1, prop2, state, 3),
                    content = MenuLambdas.lambda2
                )
            }
            2 -> {
                // With no keys, the first ResetStateAction is kept even if later states differ.
                val onClick = remember {
                    ResetStateAction(
                        state as MutableState<*>,
                        prop1 as MutableState<*>,
                        prop2 as MutableState<*>,
                        1
                    )
                }
                TextButton(
                    onClick = onClick,
                    content = ScreenComposables.lambdaN
                )
            }
            else -> {
                val onClick = remember(prop1, prop2) {
                    // Arguments are ordered prop2, state, prop1, unlike variant 1.
                    ActionCallback(prop2, state, prop1, 9)
                }
                Button(
                    onClick = onClick,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppTheme.seedColor
                    ),
                    content = CanvasComposables.lambdaA
                )
            }
        }
    }
}
