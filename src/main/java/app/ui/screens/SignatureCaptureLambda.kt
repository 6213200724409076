package app.ui.screens

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * padOpen is true while the signature canvas is open. signature holds the last captured bitmap and
 * stays set after the canvas closes.
 */
internal class SignatureCaptureLambda(
    private val padOpen: MutableState<Boolean>,
    private val signature: MutableState<Bitmap?>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        when {
            padOpen.value -> {
                // onDone stores the bitmap, then sets padOpen to false, so the canvas closes. A
                // null bitmap clears any earlier signature and hides the badge.
                SignatureCanvas(onClear = EmptyActionLambda.INSTANCE, onDone = remember { { bitmap: Bitmap? -> signature.value = bitmap; padOpen.value = false } })
            }
            else -> {
                // The button only shows while the canvas is closed. Tapping it sets padOpen to
                // true, which swaps the button for the canvas.
                OutlinedButton(onClick = remember {
                        {
                            padOpen.value = true
                        }
                    }, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(10.dp), content = { with(SignButtonLabel(signature)) { invoke() } })
            }
        }
        // Confirmation badge once a signature has been captured and the canvas is closed
        when {
            // Both conditions are needed because the badge must stay hidden while the canvas is
            // open, even if an earlier signature exists.
            signature.value != null &&!padOpen.value -> {
                Spacer(Modifier.height(8.dp))
                Row(Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(Color(0xFF10B981).copy(alpha = 0.08f)).padding(10.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Icon(Icons.Default.Check, null, Modifier.size(16.dp), Color(0xFF10B981))
                    Text("Firma capturada", color = Color(0xFF10B981), fontSize = 12.sp)
                }
            }
        }
    }
}
