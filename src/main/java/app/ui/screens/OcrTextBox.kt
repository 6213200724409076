package app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class OcrTextBox(private val textState: MutableState<String>) {
    @androidx.compose.runtime.Composable
    operator fun invoke() {
        val value = textState.value
        val sp = 13.sp
        // 19sp line height on 13sp text gives roughly 1.46 line spacing.
        val sp1 = 19.sp
        // heightIn keeps the box between 120dp and 320dp tall; the 14dp padding applies inside
        // those bounds.
        androidx.compose.foundation.layout.Box(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .heightIn(120.dp, 320.dp)
                .padding(14.dp)
        ) {
            androidx.compose.material3.Text(
                text = value,
                color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface,
                fontSize = sp,
                lineHeight = sp1
            )
        }
    }
}
