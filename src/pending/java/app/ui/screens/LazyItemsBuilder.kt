/*
 * Adds one lazy list item per entry of hits and can be passed wherever a LazyListScope function is
 * expected; each entry is cast to SearchHit.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.functions.Function1

class LazyItemsBuilder(
    val hits: SnapshotStateList<Any>
) : Function1<LazyListScope, Unit> {
    override fun invoke(it: LazyListScope) {
        it.items(hits.size) { idx ->
            val hit = hits[idx] as SearchHit

        }
    }
}
