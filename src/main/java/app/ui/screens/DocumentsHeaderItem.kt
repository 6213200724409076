/*
 * Renders the header of the documents section inside a lazy list item: a section label, then 10 dp
 * of vertical space before the entries below.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object DocumentsHeaderItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        SectionLabel("Documentos")
        Spacer(Modifier.height(10.dp))
    }
}
