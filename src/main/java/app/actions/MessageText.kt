package app.actions

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color

// Re-runs MessageText on recomposition with the caller's changed flags.
internal class MessageTextRestart(
    private val text: String,
    private val color: Color,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * The incoming flags are ignored; the stored ones are reused with the lowest bit set.
     */
    override fun invoke(composer: Composer?, unused: Int) {
        MessageText(text, color, composer, updateChangedFlags(changed or 1))
    }
}
