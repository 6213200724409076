/*
 * Supplies the activate-license button's label as a lazily created shared instance whose invoke
 * emits one styled Text.
 */
package app.actions

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class ActivateLicenseButtonContent {
    @Composable
    operator fun invoke() {
        Text("Activar licencia", fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
    }
    companion object {
        val instance: ActivateLicenseButtonContent by lazy { ActivateLicenseButtonContent() }
    }
}
