/*
 * Draws the viewer's top bar as a shadowed Surface in the theme's surface colour and passes every
 * input through to ViewerTopBarContent, which draws what sits inside.
 */
package app.ui.screens

// ViewerTopBar, kept apart from SearchReplaceConfirmButton.kt.

import android.content.Context
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.model.Document
import app.pdf2.PdfViewModel

/**
 * menuExpanded is handed over as MutableState, so ViewerTopBarContent can set it as well as read
 * it; title and document reach it unchanged.
 */
@Composable
fun ViewerTopBar(
    onBack: () -> Unit,
    onShare: () -> Unit,
    title: String,
    document: Document,
    pageState: State<*>,
    menuExpanded: MutableState<Boolean>
) {
    // A 4dp shadow separates the bar from the scrolling page beneath it.
    Surface(
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 4.dp
    ) {
        // pageState is passed along as State<*> without being read here.
        ViewerTopBarContent(onBack, onShare, title, document, pageState, menuExpanded)
    }
}
