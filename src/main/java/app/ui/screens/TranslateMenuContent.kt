/*
 * Fills a dropdown menu with one item per language pair, where the first element is the code
 * written to selectedLanguage and the second is the visible label. Picking any item stores its
 * code and closes the menu by setting expanded to false. Variant 0 lists every language, while
 * every other variant drops pairs whose code is auto.
 */
package app.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class TranslateMenuContent(
    val variant: Int,
    val languages: List<Pair<String, String>>,
    val selectedLanguage: MutableState<String>,
    val expanded: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // For example, with pairs auto, es and en, variant 0 shows three items and variant 1 shows
        // two.
        when (variant) {
            0 -> {
                languages.forEach { (code, nombre) ->
                    DropdownMenuItem(
                        text = { Text(nombre) },
                        onClick = {
                            selectedLanguage.value = code
                            expanded.value = false
                        }
                    )
                }
            }

            else -> {
                // El idioma de destino no admite detección automática
                val targetLanguages = languages.filter { it.first != "auto" }
                targetLanguages.forEach { (code, nombre) ->
                    DropdownMenuItem(
                        text = { Text(nombre) },
                        onClick = {
                            selectedLanguage.value = code
                            expanded.value = false
                        }
                    )
                }
            }
        }
    }
}
