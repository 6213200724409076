package app.ui.screens

/**
 * Indica si un [PlacedOverlay] tiene el mismo `id` que [target]; todas las variantes de `mode` hacen lo mismo.
 */
internal class KeyMatchPredicate(
    private val target: PlacedOverlay,
    private val mode: Int,
) : (PlacedOverlay) -> Boolean {
    /**
     * Only id is compared, so an overlay whose other fields differ from target still matches.
     */
    fun matchesTarget(it: PlacedOverlay) = when (mode) {
        0 -> it.id == target.id
        1 -> it.id == target.id
        2 -> it.id == target.id
        3 -> it.id == target.id
        else -> it.id == target.id
    }
    override fun invoke(overlay: PlacedOverlay): Boolean = matchesTarget(overlay)
}
