/*
 * Supplies the inner content of a buy button as a RowScope lambda, so it can only be invoked where
 * a RowScope receiver is available, such as a Button's content slot. It lays out an 18dp
 * decorative cart icon, an 8dp gap, and a semibold 15sp purchase label that includes the price.
 */
package app.actions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object BuyButtonContent {
    /**
     * Because the receiver is RowScope, the icon, spacer and text are placed in the caller's Row
     * from left to right in the order they appear here.
     */
    val instance: @Composable RowScope.() -> Unit = {
        Icon(
            Icons.Default.ShoppingCart,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(Modifier.width(8.dp))
        Text(
            "Comprar \u2014 USD 12.99",
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
