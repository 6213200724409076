package app.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SwapVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Small swap icon used in the organize-pages screen. */
internal fun SwapVerticalIconContent(): @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.SwapVert,
        contentDescription = null,
        modifier = Modifier.size(18.dp)
    )
}
