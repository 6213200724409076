package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.sp

@Composable
private fun RowScope.TranslateButtonContent2(
    mode: Int,
    detectedLangTag: State<String>,
    options: List<String>
) {
    // Reading the state here updates the label whenever the detected tag changes.
    val tag = detectedLangTag.value
    val label = languageLabel(tag, options)
    Text(
        text = label,
        fontSize = 11.sp,
        maxLines = 1,
    )
}
