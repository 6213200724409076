/*
 * Top bar for the search-and-replace screen: a back button and a title column. The subtitle reads
 * pdfState, so the header recomposes when a PDF is chosen or cleared.
 */
package app.ui.screens

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun SearchReplaceHeader(
    onBack: () -> Unit,
    pdfState: MutableState<Uri?>
) {
    // statusBarsPadding comes before the 4 dp padding, so the row starts below the status bar and
    // then insets its content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(horizontal = 4.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBack) {
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Volver",
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
        // weight(1f) lets the text column take all the width left after the button.
        Column(modifier = Modifier.weight(1f)) {
            Text("Buscar y reemplazar", fontWeight = FontWeight.Bold, fontSize = 15.sp)
            // Shows a loaded message when pdfState holds a Uri, and a prompt to select a PDF when
            // it is null.
            Text(
                if (pdfState.value != null) "PDF cargado" else "Selecciona un PDF",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.sp
            )
        }
    }
}
