package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.InfoScreenItems
import app.model.LicenseInfo

object InfoScreen {
@Composable
fun Content(
    licenseInfo: LicenseInfo,
    onActivate: () -> Unit,
    onBuy: () -> Unit
) {
    // The item content is remembered keyed on all three arguments, so InfoScreenItems is rebuilt only
    // when the license info or either callback changes.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        content = remember(licenseInfo, onBuy, onActivate) { InfoScreenItems(licenseInfo, onBuy, onActivate, 3) }
    )
}
}
