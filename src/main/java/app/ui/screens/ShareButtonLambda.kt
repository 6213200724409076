package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Content of the share text button in the text tool screen: share icon, spacing and label.
 */
internal val ShareButtonLambda: @Composable RowScope.() -> Unit = {
	// The content is laid out in the caller's row: a 16 dp icon, a 4-unit spacer, then the
	// label.
	Icon(imageVector = Icons.Default.Share, contentDescription = null, modifier = Modifier.size(16.dp))
	Spacer(Modifier.width(4.dp))
	// The label text is fixed. No other text setting is given a value here.
	Text(text = "Compartir")
}
