/*
 * Draws the Material call-split vector in a fixed orange at Icon's default 24 dp size, since no
 * modifier or size is passed.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CallSplit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Icon with no content description, so screen readers skip it; its tint ignores the theme.
 */
@Composable
fun SplitIconContent() {
    Icon(
        imageVector = Icons.Default.CallSplit,
        contentDescription = null,
        tint = Color(0xFFFF7043)
    )
}
