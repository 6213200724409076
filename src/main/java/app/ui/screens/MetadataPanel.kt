/*
 * Fills the screen with a document metadata view: a raised top bar holding the back action, then a
 * centered spinner while the info state is null, or a padded lazy list of the info's items.
 * Reading infoState.value during composition makes the panel recompose when that state changes.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.DocumentInfo
import app.theme.AppTheme

@Composable
fun MetadataPanel(
    onBack: () -> Unit,
    infoState: State<DocumentInfo?>
) {
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
        Surface(color = MaterialTheme.colorScheme.surface, shadowElevation = 2.dp) {
            MetadataTopBarContent(onBack)
        }
        // Binding info in the when lets the else branch pass it on as a non-null DocumentInfo.
        when (val info = infoState.value) {
            null -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppTheme.seedColor)
            }
            else -> {
                // Items are spaced 8dp apart inside 16dp padding on every side.
                LazyColumn(
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    MetadataItems(info)
                }
            }
        }
    }
}
