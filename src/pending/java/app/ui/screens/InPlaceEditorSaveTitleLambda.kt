/*
 * Draws a bold "Guardar documento" title; being a @Composable () -> Unit, its shared INSTANCE can
 * go straight into any composable content slot.
 */
package app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal class InPlaceEditorSaveTitleLambda : @Composable () -> Unit {

    companion object {
        val INSTANCE = InPlaceEditorSaveTitleLambda()
    }

    @Composable
    override fun invoke() {
        Text("Guardar documento", fontWeight = FontWeight.Bold)
    }
}
