/*
 * Shows the purchase offer as an alert dialog driven by two flags that the caller owns. show hides
 * this dialog and showLicenseDialog opens the key entry dialog. Dismissing only clears show, while
 * the outlined button hands over to the licence dialog.
 */
package app.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/** The purchase dialog: price, features, the store link, and the way to a key already bought. */
@Composable
fun PurchaseDialog(show: MutableState<Boolean>, showLicenseDialog: MutableState<Boolean>) {
    val context = LocalContext.current
    AlertDialog(
        onDismissRequest = { show.value = false },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The price row sits on the accent colour at 8% alpha, a faint tint behind the
                // text.
                Surface(shape = RoundedCornerShape(12.dp), color = AppTheme.accentColor.copy(alpha = 0.08f), content = PriceRowComposable.instance)
                FeatureListComposable.instance()
            }
        },
        confirmButton = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The buy button's click is an ExternalIntentLauncher built with context and kind
                // 0; nothing here closes the dialog after it.
                Button(
                    onClick = ExternalIntentLauncher(context, 0), modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = AppTheme.seedColor), content = BuyButtonContent.instance
                )
                // Both flags change in the same click, so the next recomposition shows only the
                // licence dialog and the two never appear together.
                OutlinedButton(
                    onClick = { show.value = false; showLicenseDialog.value = true }, modifier = Modifier.fillMaxWidth(),
                    content = { ActivateLicenseButtonContent.instance() }
                )
            }
        },
    )
}
