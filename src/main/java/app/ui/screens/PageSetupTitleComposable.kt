package app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/** Título de la sección de configuración de página */
internal val PageSetupTitleComposable: @Composable () -> Unit = {
    Text("Configuración de página", fontWeight = FontWeight.Bold)
}
