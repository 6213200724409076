/*
 * Shows previous and next buttons around a page indicator, driven by a zero-based page index held
 * in the caller's MutableState. With 5 pages, index 4 displays "5 / 5" and disables the next
 * button, while index 0 disables the back button.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import R.ActionTask

@Composable
fun ViewerPageNavigation(totalPages: State<Int>, currentPage: MutableState<Int>) {
    Row(
        modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = remember { DecrementPageAction(currentPage) },
            enabled = currentPage.value > 0,
            content = { NavigateBackIcon() }
        )
        Text(
            text = "${currentPage.value + 1} / ${totalPages.value}",
            modifier = Modifier.padding(horizontal = 8.dp),
            fontSize = 13.sp
        )
        IconButton(
            onClick = remember(totalPages) { ActionTask(14, currentPage, totalPages)::invokeAction },
            enabled = currentPage.value < totalPages.value - 1,
            content = { NavigateNextIconLambda() }
        )
    }
}
