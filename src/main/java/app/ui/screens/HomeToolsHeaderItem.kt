/*
 * Shows the "Herramientas PDF" section label followed by a 10 dp gap, as one item inside a lazy
 * list.
 */
package app.ui.screens

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object HomeToolsHeaderItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        SectionLabel("Herramientas PDF")
        Spacer(Modifier.height(10.dp))
    }
}
