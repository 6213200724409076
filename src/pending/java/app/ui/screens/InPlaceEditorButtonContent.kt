/*
 * Builds the button of the in-place annotation editor: each composition creates an
 * AnnotateTapHandler from the captured tap position and editor state holders and uses it as the
 * click action, while the label follows the enabled flag. All editor state is passed in as shared
 * MutableState holders.
 */
package app.ui.screens

import android.graphics.Bitmap
import android.graphics.RectF
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.theme.AppTheme
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class InPlaceEditorButtonContent(
    val enabled: Boolean,
    val annotationsRef: Ref.ObjectRef<*>,
    val tapOffset: Offset,
    val textState: MutableState<String>,
    val selectedIdState: MutableState<String?>,
    val pageState: MutableState<Int>,
    val scaleState: MutableState<Float>,
    val bitmapState: MutableState<Bitmap?>,
    val selectionState: MutableState<RectF?>
) : Lambda<Unit>(2), @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Created anew on every recomposition; it receives the state holders themselves, not
        // snapshots of their values.
        val handler = AnnotateTapHandler(
            enabled,
            annotationsRef,
            tapOffset,
            textState,
            selectedIdState,
            pageState,
            scaleState,
            bitmapState,
            selectionState
        )
        Button(
            onClick = handler,
            colors = ButtonDefaults.buttonColors(AppTheme.seedColor)
        ) {
            // The label depends on the same enabled flag given to the handler.
            ButtonLabelContent(enabled)
        }
    }
}
