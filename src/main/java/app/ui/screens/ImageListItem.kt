/*
 * Renders one row of the selected-image list. The row holds an image icon, a one-line name and a
 * close button that deletes the entry from the caller's shared SnapshotStateList. Because that
 * list is snapshot state, the removal recomposes every composable that reads it.
 */
package app.ui.screens

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Image
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

@Composable
fun ImageListItem(imageUri: Uri, index: Int, selectedImages: SnapshotStateList<Uri>) {
    Row(
        Modifier.padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Icon(
            Icons.Default.Image,
            null,
            Modifier.size(20.dp),
            tint = AppTheme.seedColor
        )
        // Takes the text after the last '/' in the last path segment, or the whole segment if it
        // has no slash. For example "a/b.png" gives "b.png". A null segment falls back to a
        // 1-based label, so index 0 shows "Imagen 1".
        val imageName = imageUri.lastPathSegment?.let { it.substringAfterLast('/', it) } 
            ?: "Imagen ${index + 1}"
        // weight(1f) gives the name the leftover width, which keeps the close button at the row's
        // end.
        Text(imageName, Modifier.weight(1f), fontSize = 13.sp, maxLines = 1)
        // Keyed only on index, so the lambda is rebuilt when the position changes. It removes
        // whatever entry sits at that position when clicked, not a particular Uri.
        val onRemove: () -> Unit = remember(index) {
            { selectedImages.removeAt(index) }
        }
        IconButton(
            onClick = onRemove,
            modifier = Modifier.size(28.dp)
        ) {
            Icon(
                Icons.Default.Close, "Quitar",
                Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.error
            )
        }
    }
}
