package app.ui.screens

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.pdf2.PdfViewModel

/**
 * Pantalla de herramientas de texto; arranca en el modo de búsqueda.
 */
@Composable
fun TextToolScreen(
    uri: Uri,
    viewModel: PdfViewModel = viewModel(),
    onDismiss: () -> Unit
) {
    // Each collected flow recomposes the screen whenever the view model emits a new value.
    val context = LocalContext.current
    val isLoading by viewModel.loadingFlow.collectAsState()
    val highlights by viewModel.areasFlow.collectAsState()
    val resetAreas by viewModel.resetFlow.collectAsState()

    // Plain remember keeps mode and query across recompositions, but a configuration change resets
    // them to search and an empty query.
    var mode by remember { mutableStateOf(TextToolMode.SEARCH) }
    var query by remember { mutableStateOf("") }
    // Null when no keyboard controller is available, so calls on it must be null-safe.
    val keyboard = LocalSoftwareKeyboardController.current

    // Limpiar marcas al entrar
    LaunchedEffect(Unit) { viewModel.resetAreas() }

    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {


    }
}

/**
 * One search hit as a card with surface colour and 1 dp elevation.
 */
@Composable
fun SearchHitCard(pageNumber: Int, text: String, query: String) {
    Card(
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {

    }
}
