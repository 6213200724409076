/*
 * Builds the paywall shown after the trial: a heading, a feature card, a price card, a buy button,
 * and a license-key area with a status message and an activate button. The caller owns both the
 * key text and the activation result. This class only writes typed text into keyInput and hands
 * onSubmit together with keyInput to the activate button's click handler. Because activation is a
 * constructor value, a new status appears only when a new PaywallContent is built with it.
 */
package app.actions

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.pdf.ActivationInfo
import app.pdf.InsertTableOption
import app.pdf.InvalidKey
import app.pdf.MergePdfOption
import app.pdf.PdfDefaults
import app.theme.AppTheme

/**
 * Screen body shown once the trial has ended, inside the scaffold's innerPadding. Key text lives
 * in the caller-owned keyInput, so it survives recomposition of this class.
 */
class PaywallContent(
    private val activation: ActivationInfo?,
    private val onSubmit: (String) -> Unit,
    private val context: Context,
    private val keyInput: MutableState<String>
) {
    /**
     * Must run in a composable context, since it reads MaterialTheme and emits layout.
     * innerPadding is the scaffold's content padding.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // The seed color is read once and reused at different alphas: 0.18 for the feature card
        // border, 0.08 and 0.28 for the price card fill and border, and full strength for the buy
        // button.
        val accent = AppTheme.seedColor
        // innerPadding is applied before the extra 24 dp, so the margin sits inside the area the
        // bars leave free rather than overlapping them.
        Column(
            modifier = Modifier.fillMaxSize().padding(innerPadding).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp)
        ) {
            // spacedBy(18.dp) also adds a gap after this spacer, so the heading starts 12 + 18 =
            // 30 dp below the padded edge.
            Spacer(Modifier.height(12.dp))
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(
                    "Prueba finalizada", fontSize = 26.sp, fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onSurface
                )
                Text(
                    "Obtén acceso completo a Acme Docs.", fontSize = 14.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            Surface(
                shape = RoundedCornerShape(14.dp),
                color = MaterialTheme.colorScheme.surface,
                border = BorderStroke(1.dp, accent.copy(alpha = 0.18f)),
                content = FeatureListComposable.instance
            )
            Surface(
                shape = RoundedCornerShape(12.dp), color = accent.copy(alpha = 0.08f),
                border = BorderStroke(1.dp, accent.copy(alpha = 0.28f)),
                content = PriceRowComposable.instance
            )
            // Button takes onClick as () -> Unit, so the ExternalIntentLauncher built from context
            // and 0 serves directly as the click callback.
            Button(
                onClick = ExternalIntentLauncher(context, 0),
                modifier = Modifier.fillMaxWidth().height(52.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = accent),
                content = BuyButtonContent.instance
            )
            HorizontalDivider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.25f))
            Text(
                "¿Ya compraste? Introduce tu clave:", fontSize = 13.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // Each edit is written back into keyInput. The activate button's enabled check reads
            // keyInput.value, so every keystroke re-evaluates it: seven characters leave it
            // disabled and the eighth enables it.
            OutlinedTextField(
                value = keyInput.value, onValueChange = { keyInput.value = it },
                modifier = Modifier.fillMaxWidth(), placeholder = { Text("") },
                singleLine = true
            )
            // A null activation, or any type not listed, falls to else and shows no message. Only
            // MergePdfOption uses a fixed color; the three failure types use the theme's error
            // color.
            when (activation) {
                is MergePdfOption -> MessageText(
                    "¡Activado!",
                    Color(0xFF10B981)
                )

                is InvalidKey -> MessageText(
                    "Clave inválida",
                    MaterialTheme.colorScheme.error
                )
                is PdfDefaults -> MessageText(
                    "Límite alcanzado. Escribe a hola@acme-docs.example",
                    MaterialTheme.colorScheme.error
                )
                is InsertTableOption -> MessageText(
                    "Sin internet. Conéctate para activar.",
                    MaterialTheme.colorScheme.error
                )
                else -> {}
            }
            // A key needs at least 8 characters before it can be submitted
            OutlinedButton(
                onClick = ButtonCallbackLambda(onSubmit, keyInput, 1),
                enabled = keyInput.value.length >= 8, modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp), content = { ActivateLicenseButtonContent.instance() }
            )
        }
    }
}
