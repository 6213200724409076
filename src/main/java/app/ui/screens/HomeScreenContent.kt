/*
 * Lays out the home screen as one vertically scrolling lazy list whose items all come from
 * HomeListContent, which is given the license state and the recent documents.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.DocumentItem
import app.model.LicenseInfo

/**
 * Callbacks pass through unchanged, renamed to HomeListContent's parameters.
 */
@Composable
fun HomeScreenContent(padding: PaddingValues, state: LicenseInfo, items: List<DocumentItem>, onHeaderClick: () -> Unit, onFileClick: (Any) -> Unit, onActionClick: (Any) -> Unit) {
    // The outer padding is applied to the list itself. contentPadding adds 20dp at the sides and
    // 8dp at the top and bottom, and this space scrolls with the items. spacedBy(0.dp) leaves the
    // gaps between items to the items themselves.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding),
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(0.dp),
        content = HomeListContent(
            licenseInfo = state,
            recentDocs = items,
            onActivate = onHeaderClick,
            onRecentClick = onFileClick,
            onToolClick = onActionClick,
        )
    )
}
