/*
 * Provides the 15sp semibold "Funciones incluidas" heading for a lazy list, as a singleton object
 * whose composable invoke draws it.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Its invoke is an extension on LazyItemScope, so it can only be called inside a lazy list item.
 */
object IncludedFeaturesTitle {
    @Composable
    operator fun LazyItemScope.invoke() {
        Text("Funciones incluidas", fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
    }
}
