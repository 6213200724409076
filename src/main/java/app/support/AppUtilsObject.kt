/*
 * Two small helpers: one reads a Compose Boolean state as a plain value, and the other closes a
 * resource in the manner of try-with-resources, keeping the first error primary.
 */
package app.support

import androidx.compose.runtime.MutableState
import java.io.Closeable

/** The app's own helpers from AppUtils.kt (the rest of that file is library code, out of the build). */
object AppUtils {

    fun unboxBoolean(state: MutableState<Boolean>): Boolean {
        return state.value
    }

    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (closeable != null) {
            // With no pending error, a failure in close propagates. Otherwise it is attached as
            // suppressed, so the original cause is not lost.
            if (cause == null) {
                closeable.close()
            } else {
                try {
                    closeable.close()
                } catch (e: Throwable) {
                    cause.addSuppressed(e)
                }
            }
        }
    }
}
