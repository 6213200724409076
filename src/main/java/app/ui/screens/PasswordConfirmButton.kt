package app.ui.screens

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

/** Botón de confirmación del diálogo de contraseña; se habilita con una contraseña no vacía. */
fun PasswordConfirmButton(
    onEncrypt: (String) -> Unit,
    onDecrypt: (String) -> Unit,
    passwordState: MutableState<String>,
    decryptModeState: MutableState<Boolean>,
): @Composable () -> Unit = {
    Button(
        onClick = {
            if (decryptModeState.value) onDecrypt(passwordState.value)
            else onEncrypt(passwordState.value)
        },
        enabled = !passwordState.value.isBlank(),
        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF8E24AA))
    ) {
        // The label gets the same flag that picks onDecrypt over onEncrypt, so text and action
        // stay in step.
        PasswordConfirmLabel(decryptModeState)
    }
}

/** "Proteger" for the encrypt mode, "Desbloquear" for the decrypt mode. */
@Composable
private fun PasswordConfirmLabel(decryptModeState: MutableState<Boolean>) {
    Text(if (decryptModeState.value) "Desbloquear" else "Proteger")
}
