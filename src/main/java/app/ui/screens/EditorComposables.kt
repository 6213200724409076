package app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// variant selects which dialog slot is rendered; the states hold text values or a tab index
class EditorComposables(
    val first: MutableState<*>,
    val second: MutableState<*>,
    val variant: Int,
) {
    @Composable
    operator fun invoke() {
        when (variant) {
            // This branch requires both states to hold Strings, or the casts throw.
            2 -> Text(buildString {
                append("\u00bfReemplazar todas las ocurrencias de\n\"")
                append((first.value as String))
                append("\"\npor \"")
                append((second.value as String))
                append("\"?")

            })
            // The other variants are kept apart in src/pending/java/app/ui/screens/EditorComposablesRest.kt.
        }
    }
}
