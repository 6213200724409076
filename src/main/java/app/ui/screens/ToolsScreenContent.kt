package app.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.ActionCallbacks
import app.pdf2.PdfViewModel

/**
 * Takes MutableState holders rather than plain values so the list content can read and write the
 * caller's state. scrollPosition is read-only State.
 */
@Composable
fun ToolsScreenContent(
    padding: PaddingValues,
    isWide: Boolean,
    showBanner: MutableState<Boolean>,
    onBack: () -> Unit,
    onSignClick: ActionCallbacks,
    onMergeClick: ActionCallbacks,
    onSplitClick: ActionCallbacks,
    selectedFile: MutableState<String?>,
    controller: PdfViewModel,
    context: Context,
    scanning: MutableState<Boolean>,
    loading: MutableState<Boolean>,
    message: MutableState<String?>,
    progress: MutableState<Float>,
    errorMessage: MutableState<String?>,
    selectedPage: MutableState<Int>,
    pageCount: MutableState<Int>,
    isBusy: MutableState<Boolean>,
    lastResult: MutableState<String?>,
    warning: MutableState<String?>,
    isActive: MutableState<Boolean>,
    listState: MutableState<Boolean>,
    hasPermission: MutableState<Boolean>,
    dialogVisible: MutableState<Boolean>,
    scrollPosition: State<Int>
) {
    // The screen padding is applied as a modifier. contentPadding only adds 32 dp at the bottom,
    // so the last item ends above the list edge.
    LazyColumn(
        contentPadding = PaddingValues(bottom = 32.dp),
        modifier = Modifier
            .fillMaxSize()
            .padding(padding),
        content = FormFieldsContent(isWide, showBanner, onBack, onSignClick, onMergeClick, onSplitClick, selectedFile, controller, context, scanning, loading, message, progress, errorMessage, selectedPage, pageCount, isBusy, lastResult, warning, isActive, listState, hasPermission, dialogVisible, scrollPosition)
    )
}
