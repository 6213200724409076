/*
 * Returns a new empty list for any context and ignores its argument.
 */
package R

import android.content.Context

object ContextCallback : Function1<Context, Any> {
    override fun invoke(context: Context): Any {
        return emptyList<Any>()
    }
}
