/*
 * Lays out the tools screen as a full-size LazyColumn whose items come from ToolGroupsListContent.
 * This composable only applies the given padding and a bottom content padding. It hands every
 * other argument on in the same order, so the item builder reads and writes the state that the
 * caller holds: the selected tool, the active screen and task, the per-tool enabled flags, the
 * split page count, the password scope and the picked URI.
 */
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
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import app.pdf2.PdfViewModel

/**
 * The arguments are passed on by position, so this parameter order must match
 * ToolGroupsListContent's. Swapping two MutableState<Boolean> flags, or two of the launchers,
 * would still compile but would wire the wrong state.
 */
@Composable
fun ToolsScreenContent(
    padding: PaddingValues,
    allowAll: Boolean,
    selectedTool: MutableState<Any?>,
    onLocked: () -> Unit,
    mergeLauncher: ActivityResultLauncher<Any?>,
    insertImageLauncher: ActivityResultLauncher<Any?>,
    pdfLauncher: ActivityResultLauncher<Any?>,
    activeScreen: MutableState<PdfAction?>,
    controller: PdfViewModel,
    context: Context,
    mergeHandler: MutableState<Any?>,
    pickedUri: MutableState<Uri?>,
    rotateEnabled: MutableState<Boolean>,
    splitPages: MutableState<Int>,
    splitEnabled: MutableState<Boolean>,
    passwordScope: MutableState<String>,
    passwordEnabled: MutableState<Boolean>,
    signEnabled: MutableState<Boolean>,
    addTextEnabled: MutableState<Boolean>,
    annotateEnabled: MutableState<Boolean>,
    organizeEnabled: MutableState<Boolean>,
    redactEnabled: MutableState<Boolean>,
    translateEnabled: MutableState<Boolean>,
    activeTask: MutableState<Any?>,
    showFooter: State<Boolean>
) {
    // The padding modifier keeps the list inside the given padding, while the 32 dp bottom content
    // padding lets the last item scroll clear of the bottom edge.
    LazyColumn(
        contentPadding = PaddingValues(bottom = 32.dp),
        modifier = Modifier
            .fillMaxSize()
            .padding(padding),
        content = ToolGroupsListContent(allowAll, selectedTool, onLocked, mergeLauncher, insertImageLauncher, pdfLauncher, activeScreen, controller, context, mergeHandler, pickedUri, rotateEnabled, splitPages, splitEnabled, passwordScope, passwordEnabled, signEnabled, addTextEnabled, annotateEnabled, organizeEnabled, redactEnabled, translateEnabled, activeTask, showFooter)
    )
}
