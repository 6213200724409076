/*
 * Draws a full-width price row. On the left, a column puts a small caption above the large bold
 * price; on the right sits a small label. All three texts take their colour from
 * AppTheme.accentColor, so changing the accent restyles the whole row.
 */
package app.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

internal object PriceRowComposable {
    val instance: @Composable () -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text(
                    "Pago \u00fanico",
                    color = AppTheme.accentColor.copy(alpha = 0.75f),
                    fontSize = 11.sp
                )
                Text(
                    "USD 12.99",
                    color = AppTheme.accentColor,
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Text(
                "Perpetuo",
                color = AppTheme.accentColor.copy(alpha = 0.75f),
                fontSize = 11.sp
            )
        }
    }
}
