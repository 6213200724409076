/*
 * Shows a Markdown source either rendered or as an editable field, chosen by previewState on each
 * composition. Both modes read the same sourceState: the editor writes every change into it, and
 * the preview passes it with markwon to ScreenLambda, which serves as the AndroidView update
 * callback. Switching modes therefore always shows the latest text.
 */
package app.ui.screens

import android.widget.TextView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import io.noties.markwon.Markwon

class MarkdownScreenContent(
    private val previewState: MutableState<Boolean>,
    private val markwon: Markwon,
    private val sourceState: MutableState<String>
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        val modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
        Box(modifier = modifier) {
                if (previewState.value) {
                    // The factory builds the TextView once, when the view enters composition. The
                    // update callback runs after that and again on later recompositions, so the
                    // rendered text follows sourceState.
                    AndroidView(factory = { ToolCallbackFactory.textViewFactory(it) as TextView },
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .padding(16.dp),
                        update = ScreenLambda(
                            4, markwon, sourceState
                        )
                    )
                } else {
                    // remember has no keys, so OutlinedTextField gets the same lambda instance on
                    // every recomposition at this position.
                    val onValueChange = remember { { text: String -> sourceState.value = text } }
                    // Typing makes a round trip through sourceState: the field shows
                    // sourceState.value, and each change writes it back.
                    OutlinedTextField(
                        value = sourceState.value,
                        onValueChange = onValueChange,
                        modifier = Modifier.fillMaxSize().padding(12.dp),
                        textStyle = TextStyle(fontSize = 13.sp, fontFamily = FontFamily.Monospace),
                        placeholder = { Text("Escribe aquí tu Markdown…") }
                    )
                }
            }
    }
}
