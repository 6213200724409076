/*
 * A one-argument callback whose kind picks the work. Kind 4 renders arg's current Markdown into
 * the TextView given as input, using the Markwon held in target.
 */
package app.ui.screens

import android.widget.TextView
import androidx.compose.runtime.MutableState
import io.noties.markwon.Markwon

class ScreenLambda(
    private val kind: Int,
    private val target: Any?,
    private val arg: Any?
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (kind) {
            4 -> (target as Markwon).setMarkdown(input as TextView, (arg as MutableState<String>).value)
            // The other kinds are kept apart in src/pending/java/app/ui/screens/ScreenLambdaRest.kt.
        }
    }
}
