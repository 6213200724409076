/*
 * Shows the selected language's name as a small one-line label, falling back to the raw code when
 * no option matches it.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.sp

@Composable
internal fun RowScope.TranslateLanguageButtonLabel(
    mode: Int,
    languageCode: State<String>,
    options: List<Pair<String, String>>
) {
    // Reading the state here updates the label whenever the selected language changes.
    val tag = languageCode.value
    // For example, tag "es" with options [("es", "Español")] shows Español, while tag "xx" shows
    // xx.
    val label = languageLabel(tag, options)
    Text(
        text = label,
        fontSize = 11.sp,
        maxLines = 1,
    )
}

/** The name of the language [tag] among [options], or the tag itself. */
internal fun languageLabel(tag: String, options: List<Pair<String, String>>): String =
    options.firstOrNull { it.first == tag }?.second ?: tag
