package app.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.NavigateNext
import androidx.compose.material3.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * White 18 dp forward arrow. It has no content description, so it is decorative, and the
 * auto-mirrored icon flips in right-to-left layouts.
 */
class NavigateNextIconLambda2 : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    companion object {
        val INSTANCE = NavigateNextIconLambda2()
    }

    @Override
    override fun invoke(it: androidx.compose.runtime.Composer, p1: Int) {
        Icon(
            Icons.AutoMirrored.Filled.NavigateNext,
            null,
            Modifier.Companion.size(18.dp),
            Color.Companion.White
        )
    }
}
