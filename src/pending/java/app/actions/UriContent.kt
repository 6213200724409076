/*
 * Wraps one composable call as a (composer, changed) function whose incoming changed argument is
 * ignored in favour of the stored ints. Kinds 0 to 7 render buildUriContent for the held Uri. Kind
 * 8, set by the onBack constructor, and any other kind render ItemHeader with the held callback.
 */
package app.actions

import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.screens.ItemHeader

// Re-runs the wrapped composable on recomposition with the caller's changed flags.
internal class UriContent private constructor(
    private val kind: Int,
    private val pdfUri: Any?,
    private val extraArg: Int,
    private val anInt: Int
) : Function2<Any?, Int, Unit> {

    /**
     * Stores onBack in the pdfUri slot; kind 8 is what makes the later cast to () -> Unit hold.
     */
    constructor(extraArg: Int, anInt: Int, onBack: () -> Unit) : this(8, onBack, extraArg, anInt)

    /**
     * The caller picks the kind; kinds 0 to 7 expect a Uri or null.
     */
    constructor(uri: Uri?, extraArg: Int, anInt: Int, kind: Int) : this(kind, uri, extraArg, anInt)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Int) {
        // In the buildUriContent branches, extraArg becomes the changed flags with its lowest bit
        // forced on (6 becomes 7) and anInt is passed last unchanged. In ItemHeader the roles
        // swap: extraArg is passed as is and anInt becomes the flags.
        when (kind) {
            0, 1, 2, 3, 4 ->
                buildUriContent(
                    pdfUri as Uri?,
                    composer as Composer?,
                    updateChangedFlags(extraArg or 1), anInt
                )

            5 ->
                buildUriContent(
                    pdfUri as Uri?,
                    composer as Composer?,
                    updateChangedFlags(extraArg or 1), anInt
                )

            6 ->
                buildUriContent(
                    pdfUri as Uri?,
                    composer as Composer?,
                    updateChangedFlags(extraArg or 1), anInt
                )

            7 ->
                buildUriContent(
                    pdfUri as Uri?,
                    composer as Composer?,
                    updateChangedFlags(extraArg or 1), anInt
                )

            else -> ItemHeader(
                pdfUri as () -> Unit,
                composer as Composer?,
                extraArg,
                updateChangedFlags(anInt or 1)
            )
        }
    }
}
