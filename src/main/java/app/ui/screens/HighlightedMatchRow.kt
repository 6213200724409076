/*
 * Renders one search hit as a row: a badge with the line number next to the line's text, where
 * each match of the current query is bold on a translucent yellow background. The class is itself
 * a composable function, so an instance can be passed wherever a `@Composable () -> Unit` slot is
 * expected. It reads the query from shared MutableState during composition, so changing that state
 * recomposes the row with new highlights.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import java.util.Locale

class HighlightedMatchRow(
    private val lineNumber: Int,
    private val queryState: MutableState<String>,
    private val lineText: String
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            Surface(
                modifier = Modifier.padding(top = 2.dp),
                shape = RoundedCornerShape(4.dp),
                color = AppTheme.seedColor.copy(alpha = 0.15f),
                content = LineNumberBadge(lineNumber)
            )
            val highlighted = buildAnnotatedString {
                // Both copies are lowercased with Locale.ROOT, so matching does not depend on the
                // device locale; positions found in the lowered copies are then used to slice the
                // original lineText, so the displayed text keeps its casing.
                val lowerLine = lineText.lowercase(Locale.ROOT)
                val lowerQuery = queryState.value.lowercase(Locale.ROOT)
                // Case-insensitive search; every occurrence of the query is emphasised
                var start = 0
                // An empty line never enters the loop and yields empty text; a match that ends at
                // the last character also ends the loop without a further append.
                while (start < lineText.length) {
                    val index = lowerLine.indexOf(lowerQuery, start)
                    // An empty query matches nothing, so the line is shown as it is.
                    if (index < 0 || lowerQuery.isEmpty()) {
                        append(lineText.substring(start))
                        break
                    }
                    append(lineText.substring(start, index))
                    withStyle(
                        SpanStyle(
                            fontWeight = FontWeight.Bold,
                            background = Color(0x40FFEB3B)
                        )
                    ) {
                        append(lineText.substring(index, lowerQuery.length + index))
                    }
                    // Example: line "Foo foo", query "FOO": the first match is at 0, so "Foo" is
                    // bold and start becomes 3; the next is at 4, so " " is plain, "foo" is bold,
                    // start becomes 7 and the loop ends.
                    start = lowerQuery.length + index
                }
            }
            // weight(1f) gives the text the width left after the badge, so long lines wrap instead
            // of pushing the badge aside.
            Text(
                text = highlighted,
                modifier = Modifier.weight(1f),
                fontSize = 12.sp
            )
        }
    }
}

/** The line number of a match, small and in the seed colour. */
private fun LineNumberBadge(lineNumber: Int): @Composable () -> Unit = {
    Text("$lineNumber", modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp), fontSize = 11.sp, color = AppTheme.seedColor, fontWeight = FontWeight.Bold)
}
