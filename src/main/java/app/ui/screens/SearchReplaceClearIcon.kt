package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Icon used for text replace clearing. */
@Composable
fun SearchReplaceClearIcon() = Icon(Icons.Default.Clear, null)
