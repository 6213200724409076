/*
 * Builds a single row whose icon, tint, title, subtitle and optional button all come from
 * `info.status`. Any status other than TRIAL_EXPIRED or LICENSED falls into the `else` branches,
 * which show the trial look. The two callbacks are only handed to the button and are never called
 * here. TRIAL_EXPIRED routes the button to onBuy, the trial case routes it to onActivate, and
 * LICENSED shows no button.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.model.LicenseInfo
import app.model.LicenseStatus

/**
 * Fila de estado de licencia/prueba mostrada en InfoScreen:
 *  - Prueba activa → días restantes + botón que llama a `onActivate`.
 *  - Prueba finalizada → aviso + botón que llama a `onBuy`, con el color accent.
 *  - Licenciado → confirmación, sin botón.
 */
@Composable
internal fun LicenseStatusCard(info: LicenseInfo, onBuy: () -> Unit, onActivate: () -> Unit) {
    // The status is read once, so every `when` below branches on the same value during a single
    // composition.
    val status = info.status
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The `else` branch covers every status that is not expired or licensed, not only an
        // active trial, and shows the timer icon in the seed color.
        Icon(
            imageVector = when (status) {
                    LicenseStatus.TRIAL_EXPIRED -> Icons.Default.Lock
                    LicenseStatus.LICENSED -> Icons.Default.Verified
                    else -> Icons.Default.Timer
                },
            contentDescription = null,
            modifier = Modifier.size(28.dp),
            tint = when (status) {
                    LicenseStatus.TRIAL_EXPIRED -> Color(0xFFEF5350)
                    LicenseStatus.LICENSED -> Color(0xFF43A047)
                    else -> AppTheme.seedColor
                },
        )
        // weight(1f) lets the text column fill the space between the icon and the button, so long
        // subtitles wrap instead of pushing the button out of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = when (status) {
                    LicenseStatus.TRIAL_EXPIRED -> "Prueba finalizada"
                    LicenseStatus.LICENSED -> "Licencia activa"
                    else -> "Período de prueba"
                },
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // trialDaysLeft is inserted unchanged, so a value of 0 still reads "0 días restantes
            // de prueba" until the status itself becomes TRIAL_EXPIRED.
            Text(
                text = when (status) {
                    LicenseStatus.TRIAL_EXPIRED -> "Activa tu licencia para continuar"
                    LicenseStatus.LICENSED -> "Todas las funciones desbloqueadas"
                    else -> "${info.trialDaysLeft} días restantes de prueba"
                },
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // The button exists only for statuses other than LICENSED, so a licensed user has no
        // action here.
        if (status != LicenseStatus.LICENSED) {
            // A single flag chooses both the callback and the color. Expired means onBuy with the
            // accent color, and anything else means onActivate with the seed color, which matches
            // the timer icon's tint.
            val expired = status == LicenseStatus.TRIAL_EXPIRED
            Button(
                onClick = if (expired) onBuy else onActivate,
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (expired) AppTheme.accentColor else AppTheme.seedColor,
                ),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
            ) {
                // The label follows the same flag, so "Comprar" always goes with onBuy and
                // "Activar" with onActivate.
                Text(
                    text = if (expired) "Comprar" else "Activar",
                    fontSize = 12.sp,
                )
            }
        }
    }
}
