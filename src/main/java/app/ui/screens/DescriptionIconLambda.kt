/*
 * Holds one reusable composable that draws the standard Description icon at 18 dp with a null
 * content description, so accessibility services treat it as decorative.
 */
package app.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Description
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val DescriptionIconLambda: @Composable () -> Unit = {
    Icon(Icons.Default.Description, null, Modifier.size(18.dp))
}
