package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Save icon content used by the Markdown screen.
 */
object SaveIconLambda {
	@Composable
	operator fun invoke() {
				// The icon has no content description, so accessibility services get no label for
				// it.
				Icon(imageVector = Icons.Default.Save, contentDescription = null)
	}
}
