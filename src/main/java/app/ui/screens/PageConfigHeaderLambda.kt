/*
 * Renders a top header row for page configuration: a back button that forwards taps to the
 * caller's onBack, followed by a title and a smaller subtitle stacked in a column. The row adds
 * status bar padding, so it is meant to sit at the top edge of the screen. It keeps no state, and
 * what going back does is left entirely to the caller.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun PageConfigHeaderLambda(onBack: () -> Unit) {
        Row(
            Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(horizontal = 4.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.Rounded.ArrowBack, contentDescription = "Atrás")
            }
            // weight(1f) gives the text column all width left after the fixed-size icon button, so
            // the texts never push the button out of the row.
            Column(
                Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
            ) {
                Text("Configuración de página", fontSize = 15.sp, fontWeight = FontWeight.Bold)
                Text(
                    "Orientación, tamaño y márgenes",
                    fontSize = 11.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
