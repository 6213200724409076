package app.ui.screens

/**
 * Devuelve `mapper(items[index])`; todas las variantes de `mode` hacen lo mismo.
 */
internal class IndexedItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>,
    private val mode: Int,
) : (Int) -> Any? {
    /**
     * mode only chooses a branch. An index outside items throws, as plain list access does.
     */
    override fun invoke(index: Int): Any? = when (mode) {
        0 -> mapper(items[index])
        1 -> mapper(items[index])
        2 -> mapper(items[index])
        else -> mapper(items[index])
    }
}
