/*
 * Draws the empty state of an image picker: a centered column with an add-photo icon tinted with
 * the app seed color, a small gap and a hint line in the surface-variant color. The class holds no
 * state, so the one companion instance can be reused wherever the placeholder appears.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddPhotoAlternate
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/** Compose lambda — marcador del selector de imagen cuando aún no hay imagen. */
class ImagePickerPlaceholder {

    @Composable
    operator fun invoke() {
                // Takes all the space the parent offers and centers both ways, so the hint sits in
                // the middle of the picker area.
                Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                    // The icon has no content description, so the hint text below carries the
                    // meaning for accessibility.
                    Icon(imageVector = Icons.Filled.AddPhotoAlternate, contentDescription = null, modifier = Modifier.size(48.dp), tint = AppTheme.seedColor)
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(text = "Toca para seleccionar imagen", color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
        }
    companion object {
        val instance: ImagePickerPlaceholder = ImagePickerPlaceholder()
    }
}
