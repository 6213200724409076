/*
 * Lays out a padded support section from top to bottom: a heart-icon heading, a short paragraph,
 * two full-width outlined buttons and a small footer line in the seed color. The buttons get their
 * click handlers from ExternalIntentLauncher, which is given the caller's Context and a number.
 * Each button draws its label through its own content composable. A separate helper puts plain
 * text on the system clipboard.
 */
package app.ui.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.ExternalIntentLauncher
import app.theme.AppTheme

/**
 * Takes a Context only to hand it to ExternalIntentLauncher for each button's click.
 */
@Composable
fun DonationSectionContent(context: Context) {
        // Spacing of 10 dp between children sets the gap between the heading row, the paragraph,
        // both buttons and the footer.
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Row(
                verticalAlignment     = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A null content description leaves the heart icon out of accessibility output, so
                // the heading text next to it is what gets announced.
                Icon(Icons.Default.Favorite, null,
                    Modifier.size(22.dp), tint = AppTheme.accentColor)
                Text("Apoya el proyecto", fontWeight = FontWeight.Bold, fontSize = 15.sp)
            }
            // The paragraph uses onSurfaceVariant at 12 sp on a 17 sp line height, so it reads as
            // lighter and smaller than the bold 15 sp heading.
            Text(
                "Desarrollado por Alex Ejemplo. Si estas herramientas te resultan útiles, " +
                "puedes colaborar con una donación — ayuda a mantener el proyecto " +
                "sin anuncios ni telemetría.",
                color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp, lineHeight = 17.sp
            )
            // The buttons differ only in the number passed to ExternalIntentLauncher and their content
            // lambda. Keep each number paired with its matching content.
            OutlinedButton(
                onClick  = ExternalIntentLauncher(context, 2),
                modifier = Modifier.fillMaxWidth(),
                content  = { CopyBinanceIdContent() }
            )
            OutlinedButton(
                onClick  = ExternalIntentLauncher(context, 3),
                modifier = Modifier.fillMaxWidth(),
                content  = { CopyBscAddressContent() }
            )
            // This footer is plain Text with no click handler, so tapping it does nothing.
            Text("github.com/example-dev", color = AppTheme.seedColor, fontSize = 11.sp)
        }

}

/** Copies [text] to the clipboard under [label]. */
fun copyToClipboard(context: Context, label: String, text: String) {
    // The cast assumes the clipboard system service is a ClipboardManager.
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // Setting the primary clip replaces whatever the clipboard held before, and the label is
    // stored alongside the text.
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
}
