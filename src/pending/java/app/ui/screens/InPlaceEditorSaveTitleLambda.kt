package app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight

/**
 * Holds no state, so the one shared INSTANCE serves every use.
 */
internal class InPlaceEditorSaveTitleLambda : Function2<Composer, Int, Unit> {

    companion object {
        val INSTANCE = InPlaceEditorSaveTitleLambda()
    }

    override fun invoke(composer: Composer, changed: Int) {
        Text("Guardar documento", fontWeight = FontWeight.Bold)
    }
}
