package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Ícono de volver de la barra superior */
internal val CompressToolBackIcon: @Composable () -> Unit = {
    Icon(Icons.Default.ArrowBack, "Volver")
}
