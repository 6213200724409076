package app.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.pdf.ActivationInfo

/**
 * Shows the key field above a message for the last activation attempt.
 */
@Composable
internal fun showLicenseDialog(status: ActivationInfo?, keyText: MutableState<String>) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(
            "Introduce la clave recibida por correo tras la compra en Gumroad.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        // Input is upper-cased and trimmed on every keystroke, so the key never keeps spaces at
        // either end.
        OutlinedTextField(
            value = keyText.value,
            onValueChange = { keyText.value = it.uppercase().trim() },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("") },
            singleLine = true,
        )
        // Only the four listed outcomes show a message; null or any other status shows nothing.
        when (status) {
            is ActivationInfo.Success -> MessageText("¡Licencia activada!", Color(0xFF10B981))
            is ActivationInfo.Invalid -> MessageText("Clave inválida o ya reembolsada", MaterialTheme.colorScheme.error)
            is ActivationInfo.Error -> MessageText("Límite de activaciones alcanzado.\nContacta: hola@soporte.example", MaterialTheme.colorScheme.error)
            is ActivationInfo.NetworkError -> MessageText("Sin conexión a internet", MaterialTheme.colorScheme.error)
            null -> {}
            else -> {}
        }
    }
}
