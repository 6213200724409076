/*
 * Shows the default search icon with a null content description, so accessibility services treat
 * it as decorative.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object SearchIconContent {

  @Composable
  operator fun invoke() {
    Icon(Icons.Default.Search, contentDescription = null)
  }
}
