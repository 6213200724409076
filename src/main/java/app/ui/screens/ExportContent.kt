package app.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.support.FormState
import app.support.SuccessResult
import app.support.ErrorResult

@Composable
private fun ExportContent(
    result: FormState,
    savingState: MutableState<Boolean>,
    context: Context,
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Shows the message for success and error results. Any other FormState shows empty text.
        Text(
            when (result) {
                is SuccessResult -> result.message
                is ErrorResult -> result.message
                else -> ""
            },
        )

        // Both buttons appear only for a SuccessResult whose uri is non-null.
        val uri = (result as? SuccessResult)?.uri
        if (uri != null) {
            // Disabled while savingState is true, so repeated taps cannot start a second save
            // until the flag is cleared.
            Button(
                onClick = {
                    context.saveToDownloadsAsync(uri, savingState)
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = !savingState.value,
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF43A047)),
            ) {
                // Gets the same savingState, so the label can reflect an ongoing save.
                SaveToDownloadsButtonContent(savingState = savingState)
            }

            OutlinedButton(
                onClick = {
                    context.openPdf(uri)
                },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text("Abrir")
            }
        }
    }
}
