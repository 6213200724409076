/*
 * Fills a row with button content chosen by an observed flag. While saving is true, it shows a
 * small white spinner; otherwise it shows a save icon, a 4 dp spacer and the label.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class SaveButtonContentLambda(
    private val saving: State<Boolean>,
) : @Composable (RowScope) -> Unit {

    @Override
    @Composable
    override fun invoke(p0: RowScope) {
        // Reading saving.value during composition subscribes to the State, so the content
        // recomposes whenever the flag flips.
        if (saving.value) {
            CircularProgressIndicator(Modifier.size(16.dp), Color.White, strokeWidth = 2.dp)
        } else {
            Icon(Icons.Default.Save, null, Modifier.size(16.dp))
            Spacer(Modifier.width(4.dp))
            Text("Guardar")
        }
    }
}
