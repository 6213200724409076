/*
 * Fills the info tab's lazy list. An InfoScreenItems instance is itself a LazyListScope function,
 * so it can be passed wherever such a builder is expected. Each call adds seven separate items in
 * a fixed order, and each item is composed only when it scrolls into view. The three middle
 * sections share InfoCard's rounded surface.
 */
package app.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.actions.FeatureListComposable
import app.model.LicenseInfo
import app.ui.screens.DonationSectionContent
import app.ui.screens.SupportEmailButton
import app.ui.screens.PricingModelCardContent
import app.ui.screens.InfoScreenFooterItem
import app.ui.screens.IncludedFeaturesTitle
import app.ui.screens.SectionContent

/** The info tab's items: licence card, features, the pricing model, donation, support, footer. */
class InfoScreenItems(
    private val licenseInfo: LicenseInfo,
    private val onBuy: () -> Unit,
    private val onActivate: () -> Unit,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // SectionContent is built with the licence, both callbacks and kind 0, then invoked as
        // this item's composable body.
        scope.item { SectionContent(licenseInfo, onBuy, onActivate, 0)() }
        scope.item { with(IncludedFeaturesTitle) { invoke() } }
        scope.item { InfoCard { FeatureListComposable.instance() } }
        scope.item { InfoCard { PricingModelCardContent() } }
        scope.item { InfoCard { DonationSectionContent(LocalContext.current) } }
        scope.item { SupportEmailButton() }
        scope.item { with(InfoScreenFooterItem) { invoke() } }
    }
}

/**
 * Full width, 16 dp corners and the theme's surfaceVariant colour give every card the same look.
 */
@Composable
private fun InfoCard(content: @Composable () -> Unit) {
    Surface(Modifier.fillMaxWidth(), RoundedCornerShape(16.dp), MaterialTheme.colorScheme.surfaceVariant, content = content)
}
