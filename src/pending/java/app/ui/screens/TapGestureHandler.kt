/*
 * Suspends while listening for taps on this pointer input and passes each tap to TapCallback with
 * the page item, URI state and 3.
 */
package app.ui.screens

import android.net.Uri
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.TapGestureHandler(
    screenState: PageItem, 
    pdfUriState: MutableState<Uri?>
) {
    detectTapGestures(
        onTap = TapCallback(screenState, pdfUriState, 3)
    )
}
