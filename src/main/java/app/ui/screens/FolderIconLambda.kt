/*
 * Supplies a folder-open icon as a stateless composable content object with one shared companion
 * instance, using Icon's default size and tint.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FolderOpen
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

private class FolderIconLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(Icons.Default.FolderOpen, null)
    }

    companion object {
        val INSTANCE = FolderIconLambda()
    }
}
