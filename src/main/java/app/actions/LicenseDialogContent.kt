/*
 * Builds the licence-activation UI on top of the view model's activationMessage flow.
 * LicenseDialog collects that message and shows one of two screens: the paywall screen when the
 * trial has expired, or the key dialog otherwise. The key dialog keeps the typed key in local
 * state and shows a status line chosen by the message's subtype. Closing clears the message, and
 * the continue callback also hides the dialog once the licence reads as LICENSED.
 */
package app.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import app.model.LicenseInfo
import app.model.LicenseStatus
import app.pdf.ActivationInfo
import app.pdf.InsertTableOption
import app.pdf.InvalidKey
import app.pdf.MergePdfOption
import app.pdf.PdfDefaults
import app.pdf2.PdfViewModel2
import app.theme.AppTheme

/**
 * Shows the key input and the result line. Edits are written straight into the caller's keyText,
 * so the dialog reads the same state to enable its button.
 */
@Composable
internal fun LicenseKeyContent(status: ActivationInfo?, keyText: MutableState<String>) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(
            "Introduce la clave recibida por correo tras la compra en Gumroad.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        // Each edit is uppercased and trimmed before it is stored, so " abcd1234 " is kept as
        // "ABCD1234" and spaces at the ends never count toward the 8-character minimum.
        OutlinedTextField(
            value = keyText.value,
            onValueChange = { keyText.value = it.uppercase().trim() },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("") },
            singleLine = true,
        )
        // Only four subtypes produce a message; null and any other subtype leave the area empty.
        when (status) {
            is MergePdfOption -> MessageText("¡Licencia activada!", Color(0xFF10B981))
            is InvalidKey -> MessageText("Clave inválida o ya reembolsada", MaterialTheme.colorScheme.error)
            is PdfDefaults -> MessageText("Límite de activaciones alcanzado.\nContacta: hola@soporte.example", MaterialTheme.colorScheme.error)
            is InsertTableOption -> MessageText("Sin conexión a internet", MaterialTheme.colorScheme.error)
            null -> {}
            else -> {}
        }
    }
}

/**
 * The licence dialog: the key field and the last attempt's message; [onAccept] sends the key,
 * [onContinue] runs 1.2 s after a successful activation.
 */
@Composable
internal fun showActivationStatus(
    status: ActivationInfo?,
    onAccept: (String) -> Unit,
    onDismiss: () -> Unit,
    onContinue: () -> Unit,
) {
    // The key survives recomposition but is not stored in the view model, so it is lost when the
    // dialog leaves the composition.
    val keyText = remember { mutableStateOf("") }
    // Lets the running effect call the newest onContinue, without restarting, when the caller
    // passes a new lambda.
    val continueAfter = rememberUpdatedState(onContinue)
    // Keyed on status: each new status cancels the previous run and starts another, and a null
    // status starts nothing.
    LaunchedEffect(status) { if (status != null) continueAfterActivation(status) { continueAfter.value() } }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Activar licencia") },
        text = { LicenseKeyContent(status, keyText) },
        // Sends at 8 characters or more, and not again once activated.
        confirmButton = {
            Button(
                onClick = ButtonCallbackLambda(onAccept, keyText, 0),
                enabled = keyText.value.length >= 8 && status !is MergePdfOption,
                colors = ButtonDefaults.buttonColors(containerColor = AppTheme.seedColor),
            ) { Text("Activar") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cerrar") } },
    )
}

/** Limpia el mensaje de activación y cierra el diálogo si la licencia ya está activa. */
fun dismissActivation(viewModel: PdfViewModel2, licenseInfo: LicenseInfo?, showDialog: MutableState<Boolean>) {
    // Cleared first so that a later reopen does not show the old result.
    viewModel.activationMessage.value = null
    // A null licenseInfo, or any status other than LICENSED, keeps the dialog open.
    if (licenseInfo?.status == LicenseStatus.LICENSED) {
        showDialog.value = false
    }
}

/**
 * The licence dialog MainScreen raises with showLicenseDialog: the paywall once the trial is
 * over, the key dialog otherwise.
 */
@Composable
fun LicenseDialog(viewModel: PdfViewModel2, licenseInfo: LicenseInfo, show: MutableState<Boolean>) {
    // Reading the collected value makes this recompose whenever the view model posts or clears a
    // message.
    val status = viewModel.activationMessage.collectAsState().value
    val close = { viewModel.activationMessage.value = null; show.value = false }
    val afterSuccess = { dismissActivation(viewModel, licenseInfo, show) }
    // Only the key dialog gets afterSuccess; both branches share close and the same onAccept.
    if (licenseInfo.status == LicenseStatus.TRIAL_EXPIRED) {
        MainScreens.Screen(status, formatPreferenceActionProvider(viewModel), close)
    } else {
        showActivationStatus(status, formatPreferenceActionProvider(viewModel), close, afterSuccess)
    }
}
