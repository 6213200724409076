/*
 * Wraps LicensedBadgeRow as a lazy list item; HomeListContent adds it when the licence status is
 * LICENSED.
 */
package app.ui.screens

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Badge row, then a 16dp gap before the next list item.
 */
@Composable
fun LazyItemScope.LicensedBadgeItem() {
    LicensedBadgeRow()
    Spacer(Modifier.height(16.dp))
}
