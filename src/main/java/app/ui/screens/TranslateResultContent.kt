/*
 * Shows one of three states for a page's extracted text: a centered spinner while loading, a
 * centered empty-state message when the text is blank, otherwise the text in a selectable,
 * scrollable area. Both inputs are MutableState, so reading their values here makes the composable
 * recompose whenever the caller updates either one.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.TextSnippet
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

@Composable
internal fun TranslateResultContent(loadingText: MutableState<Boolean>, pageText: MutableState<String>) {
    // Checked first so the spinner replaces any earlier text while the page text is still loading.
    if (loadingText.value) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = AppTheme.seedColor)
        }
    } else if (pageText.value.isBlank()) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // A null content description marks the icon as decorative, since the two texts
                // below carry the meaning; the tint is the seed color at 40% alpha.
                Icon(imageVector = Icons.Default.TextSnippet, contentDescription = null, modifier = Modifier.size(48.dp), tint = AppTheme.seedColor.copy(alpha = 0.4f))
                Text(text = "No se encontró texto extraíble", color = MaterialTheme.colorScheme.onSurfaceVariant)
                Text(text = "El PDF puede ser basado en imágenes (escaneado).", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            }
        }
    } else {
        // SelectionContainer lets the user select and copy the shown text.
        SelectionContainer {
            // The text, scrolled.
            Text(pageText.value, Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(12.dp), fontSize = 13.sp)
        }
    }
}
