package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** "Eliminar"/"Guardar" button content. */
internal fun DeleteOrSaveButtonContent(selectedTab: MutableState<Int>): @Composable RowScope.() -> Unit = {
    val icon = if (selectedTab.value == 0) Icons.Default.DeleteForever else Icons.Default.Save
    Icon(
        icon,
        contentDescription = null,
        modifier = Modifier.size(16.dp)
    )
    Spacer(Modifier.width(4.dp))
    Text(if (selectedTab.value == 0) "Eliminar" else "Guardar")
}
