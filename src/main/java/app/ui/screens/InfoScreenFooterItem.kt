/*
 * Renders one centered footer line of text for the information screen's LazyColumn, drawn in the
 * theme's seed color at 12 sp.
 */
package app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

/**
 * Item de pie del LazyColumn de la pantalla de información.
 */
object InfoScreenFooterItem {
    /**
     * As an extension on LazyItemScope, this can only be called from inside a lazy list item
     * block.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // fillMaxWidth gives the text the full row width, which TextAlign.Center needs in order to
        // center across the row.
        Text(
            text = "docsapp.example",
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.seedColor,
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }
}
