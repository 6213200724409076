/*
 * Shows a usage hint for highlighting text and a row of round color swatches that share one
 * selected color. The caller owns selectedColor. Each swatch compares its own int with that value
 * to pick its border, and a tap writes the swatch's value back, so the row recomposes and the
 * thick border moves to the tapped swatch.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.TouchApp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * colors holds RGB ints. An empty list leaves only the "Color:" label, and a selectedColor that is
 * not in the list highlights no swatch.
 */
@Composable
internal fun ColorPickerSection(
    colors: List<Int>,
    selectedColor: MutableState<Int>,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Indicación de uso en la parte superior
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription keeps screen readers from announcing the icon, since the
            // text beside it already gives the hint.
            Icon(
                Icons.Default.TouchApp,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = Color(0xFFF57F17)
            )
            Text(
                "Arrastra sobre el texto para resaltarlo",
                color = Color(0xFFF57F17),
                fontSize = 11.sp
            )
        }

        Spacer(modifier = Modifier.height(6.dp))

        // Selector de color debajo de la indicación
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "Color:",
                color = Color(0xFF7A6F00),
                fontSize = 11.sp
            )

            // Matching compares raw ints, so duplicate entries are both highlighted, and 0x00FF00
            // does not match 0xFF00FF00.
            colors.forEach { colorRgb ->
                val isSelected = colorRgb == selectedColor.value

                // OR-ing with 0xFF000000 forces full opacity, so 0x00FF00 is drawn as opaque
                // green, and an alpha of 0x80 becomes 0xFF. The click stores the unmodified
                // colorRgb, so the selected value keeps the caller's format.
                Box(
                    modifier = Modifier
                        .size(26.dp)
                        .background(
                            color = Color(0xFF000000.toInt() or colorRgb),
                            shape = CircleShape,
                        )
                        .border(
                            width = if (isSelected) 3.dp else 1.dp,
                            color = if (isSelected) Color(0xFF424242) else Color(0x33000000),
                            shape = CircleShape,
                        )
                        .clickable { selectedColor.value = colorRgb }
                )
            }
        }
    }
}
