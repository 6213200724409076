/*
 * Shows the semibold title for the PDF signing screen; being stateless, one companion instance
 * serves every caller.
 */
package app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/** Compose lambda — título "Firmar PDF". */
class SignTitleText {

    @Composable
    operator fun invoke() {
                Text("Firmar PDF", fontWeight = FontWeight.SemiBold)
        }
    companion object {
        val instance: SignTitleText = SignTitleText()
    }
}
