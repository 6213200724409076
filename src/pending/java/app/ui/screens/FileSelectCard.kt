/*
 * Renders the file choice step of a PDF form as one of two states, picked by whether a file Uri is
 * held. With no file it shows a full-width outlined upload button. Once a file is set it shows a
 * tinted row with a PDF icon, the file name and a change button. Both buttons call the same
 * onPickFile launcher. The card only reads selectedFile and fileName and never writes them, so
 * whatever handles the launcher's result must set both for the row to show.
 */
package app.ui.screens

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material.icons.filled.UploadFile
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import androidx.activity.result.ActivityResultLauncher

@Composable
fun ColumnScope.FileSelectCard(
    selectedFile: MutableState<Uri?>,
    onPickFile: ActivityResultLauncher<Any?>,
    fileName: MutableState<String>,
) {
    // Null is the only check: a set Uri switches to the row even if fileName is still empty, which
    // leaves the name slot blank.
    if (selectedFile.value == null) {
        OutlinedButton(onClick = {
            onPickFile()
        }, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(10.dp)) {
            Icon(Icons.Default.UploadFile, contentDescription = null, modifier = Modifier.size(17.dp))
            Spacer(Modifier.width(7.dp)); Text("SUBIR PDF", fontSize = 13.sp, fontWeight = FontWeight.SemiBold, letterSpacing = 0.5.sp)
        }
    } else {
        // The row is clipped to 8 dp corners before the background is drawn, so the 7 percent
        // seed-color tint follows the rounded shape, and the padding goes inside the tinted area.
        Row(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp))
            .background(AppTheme.seedColor.copy(alpha = 0.07f)).padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Default.PictureAsPdf, null, tint = AppTheme.seedColor, modifier = Modifier.size(20.dp))
            // Weight 1f gives the name all width left after the icon and button, pushing "Cambiar"
            // to the end of the row.
            Text(fileName.value, modifier = Modifier.weight(1f), fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurface)
            // Changing the file goes through the same launcher as the first pick, so a new result
            // replaces the current selection in the same way.
            TextButton(onClick = { onPickFile() }) { Text("Cambiar", fontSize = 12.sp, color = AppTheme.seedColor) }
        }
    }
}
