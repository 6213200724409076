/*
 * Lays out the page-organizing screen's top bar: a row with back navigation, a title and one
 * action button, above a tab row. The mode state reaches the button's click handler, the button's
 * content and the tab row, so a tab change reaches all three on the next recomposition. The click
 * handler also gets the view model, context, document uri, page list, selected set and
 * onNavigateBack. It is built anew on every recomposition because it is not remembered. enabled
 * only controls whether the button can be pressed, not what it shows.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.pdf2.PdfViewModel
import app.theme.AppTheme

/**
 * Page-organizing header: back button, title, and one action button. mode drives both the
 * button's content and the selected tab, so switching tabs changes what the button shows.
 */
@Composable
fun OrganizePagesHeader(
    onNavigateBack: () -> Unit,
    enabled: Boolean,
    viewModel: PdfViewModel,
    context: Context,
    uri: Uri,
    pages: SnapshotStateList<Int>,
    mode: MutableState<Int>,
    selected: MutableState<Set<Int>>,
) {
    // statusBarsPadding keeps the row below the system status bar. weight(1f) lets the title take
    // all leftover width, so the back icon stays at the start and the action button at the end.
    // TabRow reads mode.value as its selected index, so mode must stay within the range of tabs
    // that OrganizePagesTabs emits.
    Column(
        verticalArrangement = Arrangement.Top,
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .padding(horizontal = 4.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    IconButton(
                        onClick = onNavigateBack,
                        content = { BackIconContent() }
                    )
                    Text(
                        modifier = Modifier
                            .weight(1.0f)
                            .padding(start = 4.dp),
                        text = "Organizar páginas",
                        fontWeight = FontWeight.Bold,
                        fontSize = 18.sp
                    )
                    Button(
                        modifier = Modifier.padding(end = 8.dp),
                        onClick = PdfActionLambda(
                            viewModel,
                            context,
                            uri,
                            onNavigateBack,
                            pages,
                            mode,
                            selected
                        ),
                        enabled = enabled,
                        content = DeleteOrSaveButtonContent(mode),
                        colors = ButtonDefaults.buttonColors(containerColor = AppTheme.seedColor)
                    )
                }
            )
            TabRow(
                selectedTabIndex = mode.value,
                containerColor = MaterialTheme.colorScheme.surface,
                tabs = { OrganizePagesTabs(mode) }
            )
        }
    )
}
