/*
 * Returns composable content that draws one Button with its container colored by
 * AppTheme.seedColor, where kind picks between two EditorButtonAction constructors for onClick and
 * between two shared ScreenComposables content slots. Kind 0 wires a scope, view model, context
 * and uri with two states, while every other kind wires an ObjectRef and six states.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.pdf2.PdfViewModel
import app.theme.AppTheme
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The when runs each time the returned content composes, so each recomposition builds a fresh
 * EditorButtonAction. Only 0 selects the first branch, so kind 1 or -3 both take the state branch.
 */
internal fun InPlaceEditorButtonLambda(
    kind: Int,
    firstState: MutableState<Any?>,
    secondState: MutableState<Any?>,
    thirdState: MutableState<Any?>,
    scopeOrRef: Any,
    viewModelOrState: Any,
    contextOrState: Any,
    uriOrState: Any,
): @Composable () -> Unit = {
    when (kind) {
        // Kind 0 needs a CoroutineScope, PdfViewModel, Context and Uri, and any other kind needs
        // MutableState values in the last three slots. A mismatch throws ClassCastException when
        // the content composes.
        0 -> { Button(onClick = EditorButtonAction(scopeOrRef as CoroutineScope, firstState, viewModelOrState as PdfViewModel, contextOrState as Context, uriOrState as Uri, secondState, thirdState), colors = ButtonDefaults.buttonColors(containerColor = AppTheme.seedColor), content = ScreenComposables.uriActionButtonContent) }
        else -> { Button(onClick = EditorButtonAction(scopeOrRef as Ref.ObjectRef<*>, firstState, secondState, thirdState, viewModelOrState as MutableState<Any?>, contextOrState as MutableState<Any?>, uriOrState as MutableState<Any?>), colors = ButtonDefaults.buttonColors(containerColor = AppTheme.seedColor), content = ScreenComposables.stateActionButtonContent) }
    }
}
