/*
 * Routes one untyped argument into a shared state list, with the operation chosen by the mode
 * fixed at construction. Each mode casts the argument, so callers must pass the matching type or
 * the cast throws.
 */
package app.ui.screens

import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset

internal class UriSelectionCallback(
    private val uris: SnapshotStateList<Any?>,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> addAllUris(p1 as List<Uri>)
            1 -> uris.add(p1 as Offset)
            2 -> addDistinctUris(p1 as List<Uri>)
            3 -> {
                val items = p1 as LazyListScope
                items.items(uris.size, null, { null }) { i ->
                    val item = uris[i]
                }
            }
            else -> {
                // Any mode outside 0 to 3 replaces the whole list with this single Offset.
                val p = p1 as Offset
                uris.clear()
                uris.add(p)
            }
        }
    }

    private fun addAllUris(p: List<Uri>) {
        uris.addAll(p)
    }

    private fun addDistinctUris(p: List<Uri>) {
        for (uri in p) {
            // The name is the last path segment after its final slash, or "documento.pdf" when the
            // Uri has no path. A Uri already in the list is skipped, so repeats within p are added
            // only once.
            val name =
                uri.lastPathSegment?.substringAfterLast('/') ?: "documento.pdf"
            if (uris.any { (it as PdfItem).uri == uri }) continue
            uris.add(PdfItem(uri, name))
        }
    }
}
