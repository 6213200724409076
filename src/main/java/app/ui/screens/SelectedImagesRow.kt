/*
 * Builds a row that reports how many images are selected and offers a button that hands the view
 * model, context and selection state to buildScanPdf.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoFixHigh
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.buildScanPdf
import app.pdf2.PdfViewModel
import app.theme.AppTheme

// ── Fila de imágenes seleccionadas ───────────────────────────────────
// Muestra el contador de imágenes seleccionadas y un botón de acción.
@Composable
internal fun SelectedImagesRow(
    selectedImages: MutableState<List<Uri>>,
    controller: PdfViewModel,
    context: Context
) {
    // SpaceBetween pushes the count to the start and the button to the end, with both centred
    // vertically.
    Row(
        modifier              = Modifier.padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment     = Alignment.CenterVertically
    ) {

        // Spanish plural endings are added whenever the count is not 1: 0 gives "0 imagenes
        // seleccionadas", 1 gives "1 imagen seleccionada", and 3 gives "3 imagenes seleccionadas".
        Text(
            "${selectedImages.value.size} imagen${if (selectedImages.value.size != 1) "es" else ""} " +
                    "seleccionada${if (selectedImages.value.size != 1) "s" else ""}",
            color      = AppTheme.seedColor,
            fontSize   = 13.sp,
            fontWeight = FontWeight.Medium
        )

        // The click passes the MutableState itself rather than its current list, so buildScanPdf
        // receives the state holder instead of a snapshot of the selection.
        Button(
            onClick = { buildScanPdf(controller, context, selectedImages) },
            shape   = RoundedCornerShape(8.dp),
            colors  = ButtonDefaults.buttonColors(containerColor = AppTheme.seedColor),
            contentPadding = PaddingValues(horizontal = 14.dp, vertical = 8.dp)
        ) {
            Icon(
                Icons.Default.AutoFixHigh,
                contentDescription = null,
                modifier = Modifier.size(15.dp)
            )
            // A 6 dp gap separates the 15 dp icon from the label.
            Spacer(Modifier.width(6.dp))
            Text("Aplicar filtro", fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}
