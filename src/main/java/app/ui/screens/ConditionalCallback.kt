package app.ui.screens

/**
 * Calling this does nothing when enabled is false. The start and end pages are fixed when it is
 * constructed.
 */
class ConditionalCallback(
    private val enabled: Boolean,
    private val onSelected: (startPage: Int, endPage: Int) -> Unit,
    private val startPage: Int,
    private val endPage: Int
) : () -> Unit {
    override fun invoke() {
        if (enabled) onSelected(startPage, endPage)
    }
}
