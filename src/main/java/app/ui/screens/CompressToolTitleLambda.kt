/*
 * Draws the fixed semi-bold "Comprimir PDF" title in Compose; the class holds no state, so one
 * shared INSTANCE is enough.
 */
package app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal class CompressToolTitleLambda {

    companion object {
        val INSTANCE = CompressToolTitleLambda()
    }

    @Composable
    operator fun invoke() {
        Text(text = "Comprimir PDF", fontWeight = FontWeight.SemiBold)
    }
}
