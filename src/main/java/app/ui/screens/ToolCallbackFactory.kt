/*
 * A (Any?) -> Any? callback whose behaviour is fixed by kind when it is constructed. The companion
 * holds one shared instance for each kind from 0 to 8. Each invoke call casts its argument to the
 * type that its kind expects, so an argument of the wrong type throws ClassCastException.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import android.widget.TextView
import androidx.compose.ui.geometry.Offset

/** Callbacks simples seleccionados por tipo */
internal class ToolCallbackFactory(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0, 1 -> return null
            2 -> return (p1 as Offset).let { Unit }
            3 -> return TextView(p1 as Context).also {
                it.setTextIsSelectable(true)
                it.textSize = 15f
            }
            4, 5 -> return null
            // Truncates toward zero, so 3.7 becomes 3 and -2.9 becomes -2.
            6 -> return (p1 as Number).toInt()
            7 -> return (p1 as Number).toInt()
            else -> return (p1 as Uri).let { Unit }
        }
    }

    /**
     * Any kind above 8 falls into else and behaves like uriIgnorer.
     */
    companion object {
        val nullReturnA = ToolCallbackFactory(0)
        val nullReturnB = ToolCallbackFactory(1)
        val offsetHandler = ToolCallbackFactory(2)
        val textViewFactory = ToolCallbackFactory(3)
        val nullReturnC = ToolCallbackFactory(4)
        val nullReturnD = ToolCallbackFactory(5)
        val integerMapperA = ToolCallbackFactory(6)
        val integerMapperB = ToolCallbackFactory(7)
        val uriIgnorer = ToolCallbackFactory(8)
    }
}
