/*
 * Wraps one of three composables as a Composer callback and casts the stored target to what the
 * chosen one takes.
 */
package app.ui.screens

import android.content.Context

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Re-runs the composable chosen by kind, passing the stored changed flags on.
internal class DelegatingComposable(
    private val target: Any,
    private val changedFlags: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Kind 0 needs a Context, 1 a String, any other value a function; a mismatched target
        // fails its cast at run time.
        when (kind) {
            // The incoming changed value is ignored; the stored flags, with their lowest bit set,
            // are passed instead.
            0 -> { ContextBoundComposable(target as Context, composer, updateChangedFlags(changedFlags or 1)) }
            1 -> { SectionLabel(composer, updateChangedFlags(changedFlags or 1), target as String) }
            else -> { MarkdownScreen(target as () -> Unit, composer, updateChangedFlags(changedFlags or 1)) }
        }
    }
}
