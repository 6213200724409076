package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import app.actions.ActionCallbacks
import app.actions.DocumentActionLambda
import app.actions.ToolbarContentLambda
import app.pdf2.PdfViewModel
import app.results.ToolResult

// One class backs four screen contents; caseIndex picks which one is shown.
class MarkdownScaffoldContent private constructor(
    private val caseIndex: Int,
    private val first: Any?,
    private val state: MutableState<Any?>,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?
) {
    /**
     * Case 0 slot order: first is onBack, second is state1, third is actions, fourth is state2.
     * The casts in branch 0 rely on this order.
     */
    constructor(
        onBack: () -> Unit,
        state: MutableState<Any?>,
        state1: MutableState<Any?>,
        actions: ActionCallbacks,
        state2: MutableState<Any?>
    ) : this(0, onBack, state, state1, actions, state2)

    /**
     * Case 1 slot order: first is context, second is state1, third is uri, fourth is state2.
     */
    constructor(
        context: Context,
        uri: Uri,
        state: MutableState<Any?>,
        state1: MutableState<Any?>,
        state2: MutableState<Any?>
    ) : this(1, context, state, state1, uri, state2)

    /**
     * Case 2 slot order: first is viewModel, second is context, third is the read-only state1,
     * fourth is uri. Only this case stores a State rather than a MutableState.
     */
    constructor(
        state: MutableState<Any?>,
        viewModel: PdfViewModel,
        context: Context,
        uri: Uri,
        state1: State<Any?>
    ) : this(2, viewModel, state, context, state1, uri)

    /**
     * Case 3 slot order: first is onDismiss, second is result, third is onAction, fourth is
     * context.
     */
    constructor(
        result: ToolResult,
        onDismiss: () -> Unit,
        state: MutableState<Any?>,
        context: Context,
        onAction: () -> Unit
    ) : this(3, onDismiss, state, result, onAction, context)

    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
    // Each branch casts the slots back in the order its constructor filled them. A mismatch
    // compiles but throws ClassCastException during composition. Any caseIndex other than 0, 1 or
    // 2 takes the card branch.
    when (caseIndex) {
            0 -> {
                val navigationContent = ToolbarContentLambda(4, first as () -> Unit)
                TopAppBar(
                    title = ComposableSingletonsA.lambdaOne,
                    navigationIcon = { navigationContent() },
                    actions = {
                        MarkdownToolbarActions(
                            third as ActionCallbacks, state,
                            second as MutableState<Any?>, fourth as MutableState<Any?>
                        )(this)
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.background
                    )
                )
            }
            1 -> {
                TextButton(
                    onClick = DocumentActionLambda(
                        first as Context, third as Uri, state,
                        second as MutableState<Any?>, fourth as MutableState<Any?>
                    ),
                    content = ComposableSingletonsC.lambdaSeven
                )
            }
            2 -> {
                val viewModel = first as PdfViewModel
                Tab(
                    selected = (state.value == TextToolMode.SEARCH),
                    onClick = ClearSearchAction(
                        viewModel, state, 1
                    ),
                    text = ComposableSingletonsB.lambdaTwo,
                    icon = ComposableSingletonsB.lambdaThree
                )
                Tab(
                    selected = (state.value == TextToolMode.EXTRACT),
                    onClick = DocumentActionLambda(
                        viewModel, second as Context, fourth as Uri, state, third as State<Any?>, 7
                    ),
                    text = ComposableSingletonsB.lambdaFour,
                    icon = ComposableSingletonsB.lambdaFive
                )
            }
            else -> {
                // The card uses 16dp rounded corners and hosts the result dialog content.
                Card(
                    shape = RoundedCornerShape(16.dp),
                    content = {
                        ResultDialogCard(
                            second as ToolResult, first as () -> Unit, state,
                            fourth as Context, third as () -> Unit
                        )(this)
                    }
                )
            }
        }
    }
}
