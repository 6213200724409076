package app.ui.screens

/**
 * Calling this does nothing when enabled is false. Field and code are fixed when it is
 * constructed.
 */
class ConditionalCallback(
    private val enabled: Boolean,
    private val onSelected: (field: Int, code: Int) -> Unit,
    private val field: Int,
    private val code: Int
) : () -> Unit {
    override fun invoke() {
        if (enabled) onSelected(field, code)
    }
}
