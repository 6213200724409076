/*
 * Supplies a Row content block for a support contact line: a 16 dp mail icon, an 8 dp gap, then 12
 * sp text.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object EmailSupportRowLambda {
    /**
     * The RowScope receiver means it fits only Row-style content slots, and the null content
     * description leaves the icon unannounced by accessibility services.
     */
    val instance: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Email, null, Modifier.size(16.dp))
        Spacer(Modifier.width(8.dp))
        Text("Soporte: support@mail.example", fontSize = 12.sp)
    }
}
