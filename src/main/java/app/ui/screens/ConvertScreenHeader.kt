/*
 * Draws the top bar of the format-converter screen: a row with a back button and a bold title,
 * then a tab strip built from tabItems. The selected tab index lives in the caller's MutableState.
 * Tapping a tab writes its index there, and the recomposition that follows moves the indicator and
 * bolds that tab's label. Back navigation is left entirely to the onNavigationClick callback.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The caller owns selectedTab and may also switch tabs by setting it, since this header only reads
 * and writes it.
 */
@Composable
internal fun ConvertScreenHeader(onNavigationClick: () -> Unit, selectedTab: MutableState<Int>) {
    Column {
        // statusBarsPadding keeps the row below the system status bar, and a small 4dp inset is
        // added on every side.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(horizontal = 4.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onNavigationClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
            // weight(1f) gives the title all the width left after the back button.
            Text(
                "Conversor de formatos",
                modifier = Modifier.weight(1f).padding(start = 4.dp),
                fontWeight = FontWeight.Bold,
                fontSize = 18.sp
            )
        }
        TabRow(
            selectedTabIndex = selectedTab.value,
            containerColor = MaterialTheme.colorScheme.surface
        ) {
            // Each entry in tabItems becomes one Tab, indexed from 0 in list order. For example,
            // tapping the second label sets selectedTab to 1, and only that label is then drawn
            // bold.
            tabItems.forEachIndexed { index, label ->
                Tab(
                    selected = selectedTab.value == index,
                    onClick = { selectedTab.value = index },
                    text = {
                        Text(
                            label,
                            fontWeight = if (selectedTab.value == index) FontWeight.Bold else FontWeight.Normal
                        )
                    }
                )
            }
        }
    }
}
