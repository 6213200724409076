/*
 * Draws a 16 dp copy icon, an 8 dp gap and a 12 sp line of Pay ID text as the content of a row.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.CopyBinanceIdContent() {
    // The icon has no content description, so accessibility services read only the text beside it.
    Icon(Icons.Default.ContentCopy, contentDescription = null, modifier = Modifier.size(16.dp))
    Spacer(Modifier.width(8.dp))
    Text("Binance Pay ID: YOUR_PAY_ID", fontSize = 12.sp)
}
