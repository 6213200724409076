/*
 * Builds the home tab and its list. HomeScreen puts HomeFabContent in the Scaffold's floating slot
 * and HomeScreenContent in its body, wrapping the typed onRecent and onTool callbacks as (Any) ->
 * Unit lambdas that cast the value back. HomeListContent is a function object that fills a
 * LazyListScope in a fixed order: a badge picked by licence status, the tools header and list, the
 * documents header, then either an empty state or the recent rows. ToolCard, SectionLabel and
 * LicensedBadgeRow are reusable pieces for such items.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.DocumentItem
import app.model.LicenseInfo
import app.model.LicenseStatus
import app.theme.AppTheme

/**
 * Home tab: the licence badge, the four quick tools and the recent documents, with the button that
 * opens a document. A tool card hands its [EditorTool] to [onTool], a recent row its document to
 * [onRecent]; the trial badge's button calls [onBuy].
 */
@Composable
fun HomeScreen(
    licenseInfo: LicenseInfo,
    docs: List<DocumentItem>,
    onTool: (EditorTool) -> Unit,
    onOffice: () -> Unit,
    onRecent: (DocumentItem) -> Unit,
    onBuy: () -> Unit,
) {
    // The casts hold only while HomeScreenContent hands a DocumentItem to the recent callback and
    // an EditorTool to the tool callback; any other value throws ClassCastException.
    Scaffold(floatingActionButton = { HomeFabContent(onOffice)() }) { padding ->
        HomeScreenContent(padding, licenseInfo, docs, onBuy, { onRecent(it as DocumentItem) }, { onTool(it as EditorTool) })
    }
}

/**
 * The home list. [recentDocs] are the recent documents, [onActivate] is the badge's button,
 * [onRecentClick] receives a recent row's DocumentItem and [onToolClick] a tool card's
 * EditorTool.
 */
class HomeListContent(
    private val licenseInfo: LicenseInfo,
    private val recentDocs: List<DocumentItem>,
    private val onActivate: () -> Unit,
    private val onRecentClick: (Any) -> Unit,
    private val onToolClick: (Any) -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Items are added without keys, so Compose identifies them by their position in this order.
     */
    override fun invoke(scope: LazyListScope) {
        // The badge shows the licence state: PRO+ once licensed, the days left during the trial.
        when (licenseInfo.status) {
            LicenseStatus.LICENSED -> scope.item { LicensedBadgeItem() }
            LicenseStatus.TRIAL_ACTIVE -> scope.item {
                // The trial row receives onActivate and the days left; its surface is tinted with
                // the accent colour at 8% alpha.
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    color = AppTheme.accentColor.copy(alpha = 0.08f),
                ) { TrialBadgeRowContent(onActivate, licenseInfo.trialDaysLeft)() }
                // The spacer sits in the badge's own item, so the gap scrolls with it; any status
                // other than these two adds no badge, and the list opens with the tools header.
                Spacer(Modifier.height(16.dp))
            }
            else -> {}
        }
        scope.item { with(HomeToolsHeaderItem) { invoke() } }
        // Each card reports its index; a new ToolActionLambda is built from that index and
        // onToolClick on every click and invoked at once.
        scope.item { HomeToolsListContent { index -> ToolActionLambda(index, onToolClick)() } }
        scope.item { with(DocumentsHeaderItem) { invoke() } }
        // Empty recents give only the empty-state item; otherwise a header item comes first, then
        // one item per document holding its row and a 6dp gap.
        if (recentDocs.isEmpty()) {
            scope.item(content = emptyStateItem)
        } else {
            scope.item(content = RecentsHeaderItem)
            scope.items(recentDocs) { doc ->
                RecentDocRow(doc) { onRecentClick(doc) }
                Spacer(Modifier.height(6.dp))
            }
        }
    }
}

/** One quick-tool card: a tinted icon badge over the title and a one-line description. */
@Composable
fun ToolCard(modifier: Modifier, icon: ImageVector, title: String, subtitle: String, iconBg: Color, onClick: () -> Unit) {
    // Passing onClick to Surface makes the whole card one click target; iconBg tints the icon at
    // full strength and, at 12% alpha, fills the 36dp badge behind it.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(14.dp),
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 1.dp,
    ) {
        Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Box(
                Modifier.size(36.dp).clip(RoundedCornerShape(10.dp)).background(iconBg.copy(alpha = 0.12f)),
                contentAlignment = Alignment.Center,
            ) { Icon(icon, null, Modifier.size(20.dp), tint = iconBg) }
            Text(title, color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
        }
    }
}

/** Heading of a home section. */
@Composable
fun SectionLabel(text: String) {
    Text(text, color = MaterialTheme.colorScheme.onSurface, fontSize = 15.sp, fontWeight = FontWeight.Bold)
}

/** The PRO+ badge of a licensed copy, on the seed colour its white text needs. */
@Composable
fun LicensedBadgeRow() {
    Row {
        Surface(shape = RoundedCornerShape(20.dp), color = AppTheme.seedColor) { HomeProBadge() }
    }
}
