/*
 * One class stores up to five values in generic slots, first to fourth plus state, and chooses
 * what to draw by caseIndex. Each secondary constructor fixes which value goes into which slot,
 * and the matching branch of invoke casts the slots back in that same order. A slot filled in any
 * other order makes the casts throw ClassCastException. state is the only slot read without a
 * cast.
 */
package app.ui.screens

// MarkdownScaffoldContent's cases 1 to 3 (the save button, the text tool's tabs and the result
// card), kept apart from MarkdownScaffoldContent.kt: their constructors, then their branches of
// invoke().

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


    // when (caseIndex) {
            1 -> {
                // The casts follow case 1's slot order, so DocumentActionLambda receives context,
                // uri, state, state1 and state2.
                TextButton(
                    onClick = DocumentActionLambda(
                        first as Context, third as Uri, state,
                        second as MutableState<Any?>, fourth as MutableState<Any?>
                    ),
                    content = MergeToolComposables.lambdaSeven
                )
            }
            2 -> {
                // In case 2 the first slot is the view model; both tabs' actions receive it.
                val viewModel = first as PdfViewModel
                // Each tab is selected only when state holds its own TextToolMode, so any other
                // value leaves both tabs unselected.
                Tab(
                    selected = (state.value == TextToolMode.SEARCH),
                    onClick = ClearSearchAction(
                        viewModel, state, 1
                    ),
                    text = TextToolComposables.lambdaTwo,
                    icon = TextToolComposables.searchIconContent
                )
                // third is cast to State, the read-only state1, and fourth to the uri, matching
                // case 2's constructor.
                Tab(
                    selected = (state.value == TextToolMode.EXTRACT),
                    onClick = DocumentActionLambda(
                        viewModel, second as Context, fourth as Uri, state, third as State<Any?>, 7
                    ),
                    text = TextToolComposables.lambdaFour,
                    icon = TextToolComposables.textToolIconContent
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
