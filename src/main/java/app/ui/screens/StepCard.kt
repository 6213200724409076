/*
 * Renders one numbered step as a card. StepCard supplies the full-width rounded Surface with a
 * light shadow, and StepCardBody fills it with a header row (status badge plus title) followed by
 * the caller's content. isDone is the only state: it becomes the body's selected flag, which picks
 * both the badge color and whether a check or the number is shown. Nothing here is remembered, so
 * the badge follows isDone on each recomposition.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

/**
 * Contenido de la tarjeta de paso: insignia redonda con el número del paso
 * (o un check verde cuando [selected]), el título y debajo [content].
 */
@Composable
private fun StepCardBody(
    content: @Composable ColumnScope.() -> Unit,
    selected: Boolean,
    title: String,
    number: Int
) {
    // 16 dp inner padding, with 12 dp between the header row and the content below.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Header row: badge and title are centred on the same vertical line and kept 10 dp apart.
        // The row has no fillMaxWidth, so it is only as wide as its children.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Fixed 26 dp badge. RoundedCornerShape(50) means 50 percent, so the square clips to a
            // circle: green when selected, otherwise the theme seed color.
            Box(
                modifier = Modifier
                    .size(26.dp)
                    .clip(RoundedCornerShape(50))
                    .background(if (selected) Color(0xFF10B981) else AppTheme.seedColor),
                contentAlignment = Alignment.Center
            ) {
                // Once selected, the check replaces the step number. Both are white so they
                // contrast with either background.
                if (selected) {
                    // A null description makes screen readers skip the check icon, leaving the
                    // title as the spoken text.
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = Color.White
                    )
                } else {
                    // The number's size is in sp, so it grows with the user's font scale while the
                    // badge stays 26 dp.
                    Text(
                        text = number.toString(),
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            // The title has no line limit, so a long title wraps within the width left beside the
            // badge.
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
        // content runs in this Column's ColumnScope, so its items get the same 12 dp spacing.
        content()
    }
}

/** A numbered step of a quick tool: its card, with the badge turning to a check once [isDone]. */
@Composable
fun StepCard(number: Int, title: String, isDone: Boolean, content: @Composable ColumnScope.() -> Unit) {
    // Arguments are passed to StepCardBody in its own order (content, selected, title, number),
    // with isDone becoming selected. The card has 14 dp corners and spans the full width its
    // parent gives it.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 1.dp,
    ) { StepCardBody(content, isDone, title, number) }
}
