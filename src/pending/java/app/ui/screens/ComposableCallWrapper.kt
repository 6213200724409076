package app.ui.screens

import android.net.Uri
import androidx.compose.runtime.Composable

/** Shows the document row for [kind] 0, otherwise the URI item content. */
@Composable
fun ComposableCallWrapper(kind: Int, data: Any, callback: () -> Unit) {
    // data must match kind: a DocumentItem for 0 and a Uri otherwise. A mismatch throws
    // ClassCastException.
    when (kind) {
        0 -> RecentDocRow(data as DocumentItem, callback)
        else -> UriItemContent(data as Uri, callback)
    }
}
