/*
 * Wraps a ToolDef and a callback into a no-argument click handler that passes the item to the
 * callback for every kind value.
 */
package app.ui.screens

internal class ClickAction(
    private val kind: Int,
    private val callback: Function1<ToolDef, Unit>,
    private val item: ToolDef
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> callback(item)
            else -> callback(item)
        }
    }
}
