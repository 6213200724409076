/*
 * Shows the current value of a shared text state inside a full-width padded box. Compose tracks
 * the state read in invoke, so each new value written elsewhere recomposes the text.
 */
package app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme

class OcrTextBox(private val textState: MutableState<String>) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(120.dp, 320.dp)
                .padding(14.dp)
        ) {
            Text(
                text = textState.value,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 13.sp,
                lineHeight = 19.sp
            )
        }
    }
}
