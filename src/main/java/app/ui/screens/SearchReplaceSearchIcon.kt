/*
 * Draws the default search icon without a content description, so screen readers skip it as
 * decorative.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
private fun SearchReplaceSearchIcon() { Icon(Icons.Default.Search, null) }
