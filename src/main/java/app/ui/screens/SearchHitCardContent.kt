/*
 * Renders the body of one search result. A row shows the page number in a white-on-seed-color
 * rounded badge next to a muted search icon. Below it, the result text shows its first
 * case-insensitive occurrence of the query in bold, with a translucent seed-color background.
 * Matching runs on lowercased copies of both strings, but the characters shown come from the
 * original text, so their casing is kept.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FindInPage
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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

@Composable
fun ColumnScope.SearchHitCardContent(query: String, text: String, pageNumber: Int) {
    // The 12 dp padding applies inside this inner Column, around both the badge row and the result
    // text.
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Page badge with search icon
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Box(
                modifier = Modifier
                    .background(AppTheme.seedColor, RoundedCornerShape(4.dp))
                    .padding(horizontal = 8.dp, vertical = 3.dp)
            ) {
                // pageNumber is printed exactly as passed in, with no offset added.
                Text(
                    text = "Pág. $pageNumber",
                    color = Color.White,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Icon(
                imageVector = Icons.Default.FindInPage,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = MaterialTheme.colorScheme.outlineVariant
            )
        }
        
        Spacer(modifier = Modifier.height(6.dp))
        
        // Highlight the first case-insensitive match of the query
        val lowerQuery = query.lowercase()
        val lowerText = text.lowercase()
        // indexOf returns -1 when the query does not occur. An empty query matches at 0, which
        // gives an empty highlighted span and the text unchanged.
        val matchIndex = lowerText.indexOf(lowerQuery)
        
        // Worked example: query "pdf" in text "Archivo PDF final" matches at index 8. The text
        // then splits into "Archivo ", a highlighted "PDF" and " final".
        val annotatedText = if (matchIndex >= 0) {
            buildAnnotatedString {
                append(text.substring(0, matchIndex))
                withStyle(
                    style = SpanStyle(
                        color = AppTheme.seedColor,
                        fontWeight = FontWeight.Bold,
                        background = AppTheme.seedColor.copy(alpha = 0.2f)
                    )
                ) {
                    // This end index, matchIndex + query.length, is the same one the next append
                    // starts from, so the three pieces join back into the full text.
                    append(text.substring(matchIndex, matchIndex + query.length))
                }
                append(text.substring(matchIndex + query.length))
            }
        } else {
            // Wrapping the plain text too means both branches yield an AnnotatedString for the
            // single Text call below.
            buildAnnotatedString { append(text) }
        }
        
        Text(
            text = annotatedText,
            fontSize = 13.sp,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            lineHeight = 19.sp
        )
    }
}
