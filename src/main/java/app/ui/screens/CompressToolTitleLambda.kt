package app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight

/**
 * Holds no state, so the one shared INSTANCE serves every use.
 */
internal class CompressToolTitleLambda : Function2<Composer, Int, Unit> {

    companion object {
        val INSTANCE = CompressToolTitleLambda()
    }

    override fun invoke(composer: Composer, changed: Int) {
        Text(text = "Comprimir PDF", fontWeight = FontWeight.SemiBold)
    }
}
