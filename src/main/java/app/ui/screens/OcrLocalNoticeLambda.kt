/*
 * Shows a one-row notice: a phone icon and a Spanish label saying processing is fully local and
 * needs no internet, both tinted with the theme accent colour. It is declared as an object
 * implementing a composable function type, so its single instance can be passed straight into a
 * content slot.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

object OcrLocalNoticeLambda : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Read once so the icon and the text share the same tint.
            val accent = AppTheme.accentColor
            // A null contentDescription makes the icon decorative for accessibility; the label
            // beside it carries the meaning.
            Icon(
                imageVector = Icons.Default.PhoneAndroid,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = accent
            )
            Text(
                text = "Procesamiento 100% local \u2014 sin internet",
                color = accent,
                fontSize = 12.sp
            )
        }
    }
}
