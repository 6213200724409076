/*
 * Wraps the back-arrow icon in a class whose invoke is composable, so it can be passed and called
 * like a composable lambda.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Compose lambda — ícono de volver. */
class SheetBackIcon {

    @Composable
    operator fun invoke() {
        // AutoMirrored flips the arrow in right-to-left layouts; "Volver" is read aloud
        // because the icon stands alone.
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Volver")
    }
    companion object {
        /**
         * Created once with the class, so every caller shares this one object.
         */
        val instance: SheetBackIcon = SheetBackIcon()
    }
}
