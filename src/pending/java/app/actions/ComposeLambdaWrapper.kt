/*
 * Adapts one of six screen composables to the (Composer, Int) -> Unit function type. It stores up
 * to three untyped arguments plus a kind code and casts them back when invoked. Callers must pair
 * each kind with arguments of the matching runtime types, or invoke fails with a cast exception.
 */
package app.actions

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import app.forms.FormField
import app.forms.FormState
import app.forms.LicenseInfo
import app.pdf.ActivationInfo
import app.pdf2.PdfViewModel
import app.support.AppUtils
import app.ui.screens.CardLayout
import app.ui.screens.FormFillScreen
import app.ui.screens.InfoScreen
import app.ui.screens.MetaRow

class ComposeLambdaWrapper : @Composable (Composer, Int) -> Unit {
    private val primary: Any?
    private val secondary: Any?
    private val tertiary: Any?
    private val kind: Int

    /**
     * In this overload the third argument is stored as tertiary and must be a function.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Function<*>, changed: Int, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * This overload takes tertiary before secondary, so positional callers must follow the order
     * of the overload they reach. The stored fields are the same either way.
     */
    constructor(primary: Any?, tertiary: Any?, secondary: Any?, changed: Int, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.tertiary = tertiary
        this.secondary = secondary
    }

    @Composable
    override fun invoke(p1: Composer, p2: Int) {
        // Kinds 0 to 4 each select a fixed screen, and every other value, including negatives,
        // renders CardLayout.Content. Kinds 0, 3 and 4 pass tertiary before secondary, while the
        // others keep the primary, secondary, tertiary order.
        when (kind) {
            0 -> MainScreens.Screen(
                primary as ActivationInfo,
                tertiary as (String) -> Unit,
                secondary as () -> Unit
            )

            1 -> FormFillScreen.FormFieldItem(
                primary as FormField,
                secondary as String,
                tertiary as (String) -> Unit
            )

            2 -> InfoScreen.Content(
                primary as LicenseInfo,
                secondary as () -> Unit,
                tertiary as () -> Unit
            )

            3 -> MetaRow(
                primary as ImageVector,
                tertiary as String,
                secondary as String
            )

            4 -> AppUtils.pageConfigScreen(
                primary as Uri, tertiary as PdfViewModel,
                secondary as () -> Unit
            )

            else -> CardLayout.Content(
                primary as FormState,
                secondary as () -> Unit,
                tertiary as () -> Unit
            )
        }
    }
}
