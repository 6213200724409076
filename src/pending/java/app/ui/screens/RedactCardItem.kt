/*
 * Wraps one lazy-list entry in a rounded, slightly raised card drawn in the theme's surface color,
 * and hands everything else to RedactCardContent. This wrapper reads none of the state holders it
 * receives and passes them straight through.
 */
package app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun LazyItemScope.RedactCardItem(
    index: Int,
    enabled: Boolean,
    items: SnapshotStateList<PdfItem>,
    title: MutableState<String>,
    lightModeStr: MutableState<String>,
    outText: MutableState<String>,
    ocrEnabledStr: MutableState<Boolean>,
    autoRedactEnabledStr: MutableState<Boolean>,
    processing: MutableState<Boolean>,
) {
    val cardShape = RoundedCornerShape(14.dp)

    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = cardShape,
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 1.dp,
    ) {

        // The arguments are in a different order from this function's parameters: lightModeStr
        // comes before title, and items and enabled come last. Match RedactCardContent's signature
        // when adding one.
        RedactCardContent(index, lightModeStr, title, outText, ocrEnabledStr, autoRedactEnabledStr, processing, items, enabled)

    }
}
