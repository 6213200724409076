/*
 * Renders the body of the file-selection step from three MutableState holders that the caller owns
 * and fills once a file is picked. While the Uri is null, it shows a full-width outlined button.
 * Once a Uri is set, it shows a tinted row with an icon, the file name, an optional formatted size
 * and a "Cambiar" button. Both buttons get their click handler from MimeTypePickerAction with the
 * same launcher and differ only in the integer argument. Because `.value` is read during
 * composition, Compose redraws the card whenever the caller updates the state.
 */
package app.ui.screens

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.activity.result.ActivityResultLauncher

/**
 * Contenido del paso de selección de archivo en CompressToolScreen: un botón para elegir el
 * archivo o, si ya hay uno, su nombre, su tamaño y un botón para cambiarlo.
 */
internal class CompressFileCardContent(
    private val onAction: ActivityResultLauncher<Any?>,
    private val fileUri: MutableState<Uri?>,
    private val fileName: MutableState<String>,
    private val fileSize: MutableState<Long>,
) {

    /**
     * The invoke operator lets a caller write `content(this)` inside its own ColumnScope lambda,
     * which forwards that scope to the private composable.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) = CardContentComposable(scope)

    @Composable
    private fun CardContentComposable(scope: ColumnScope) {
        // with(scope) makes the caller's ColumnScope the receiver, so the button or row is placed
        // as a child of the caller's column.
        with(scope) {
            // Only the Uri decides which branch is shown; fileName and fileSize are not checked,
            // so a set Uri with an empty name still shows the info row.
            if (fileUri.value == null) {
                OutlinedButton(
                    onClick = MimeTypePickerAction(onAction, 0),
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(10.dp),
                ) { CompressFolderButtonContent.instance(this) }
            } else {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color(0xFF0EA5E9).copy(alpha = 0.07f))
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(Icons.Default.PictureAsPdf, null, Modifier.size(20.dp), tint = Color(0xFF0EA5E9))
                    // weight(1f) gives the name and size column all the width left after the icon
                    // and the button, which keeps "Cambiar" at the trailing edge.
                    Column(Modifier.weight(1f)) {
                        Text(fileName.value, fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurface)
                        // A size of 0 or less hides the size line, so an unknown size shows just
                        // the name.
                        if (fileSize.value > 0) {
                            // Uses decimal steps of 1000: 2_500_000 gives "2.5 MB", 45_300 gives
                            // "45 KB" and 999 gives "999 B". format() uses the default locale, so
                            // the decimal mark may be a comma.
                            val sizeStr = when {
                                fileSize.value >= 1_000_000 ->
                                    "%.1f MB".format(fileSize.value / 1_000_000.0)
                                fileSize.value >= 1_000 ->
                                    "%.0f KB".format(fileSize.value / 1_000.0)
                                else -> "${fileSize.value} B"
                            }
                            Text(
                                sizeStr,
                                fontSize = 11.sp,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                    }
                    // Passes 1 to MimeTypePickerAction, while the empty-state button passes 0.
                    TextButton(onClick = MimeTypePickerAction(onAction, 1)) { Text("Cambiar") }
                }
            }
        }
    }
}
