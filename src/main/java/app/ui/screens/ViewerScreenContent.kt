/*
 * Draws the body of the document viewer in one of three states: a spinner while loading or
 * converting, a card in place of the page when no page bitmap exists, or the rendered page image.
 * Every input arrives as a state holder, so reading its value here makes this content recompose
 * when the value changes. The page image is scaled and shifted by the zoom and pan states through
 * a graphics layer, while pinch and drag gestures go to the caller's TransformableState. A page
 * navigation bar floats over the bottom edge whenever the document has more than one page.
 */
package app.ui.screens

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.gestures.TransformableState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.model.DocumentFormat

/**
 * Keeps only references to state owned by the caller; the code here reads these values or passes
 * them on, and assigns none of them itself.
 */
internal class ViewerScreenContent(
    private val isLoading: State<Boolean>,
    private val isConverting: MutableState<Boolean>,
    private val format: DocumentFormat,
    private val pageBitmap: State<Bitmap?>,
    private val documentLabel: String,
    private val unavailableReason: MutableState<String>,
    private val transformState: TransformableState,
    private val pageIndex: MutableState<Int>,
    private val panX: MutableState<Float>,
    private val panY: MutableState<Float>,
    private val zoom: MutableState<Float>,
    private val pageCount: State<Int>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The padding is applied once to this outer Box, so all three states and the navigation
        // overlay are inset by the same amount.
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
        // Loading takes priority: while either flag is true only the spinner shows, even if a page
        // bitmap is already present.
        if (isLoading.value || isConverting.value) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CircularProgressIndicator(color = AppTheme.seedColor)
                    // Only conversion gets a caption naming the format, so a plain load shows the
                    // spinner alone.
                    if (isConverting.value) {
                        Text(
                            "Convirtiendo ${format.name} a PDF…", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp,
                        )
                    }
                }
            }
        } else {
            // Once loading is done and there is no bitmap, a card stands in for the page; the
            // vertical scroll keeps long text reachable on short screens.
            if (pageBitmap.value == null) {
                Box(
                    modifier = Modifier.fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    contentAlignment = Alignment.Center,
                ) {
                    Surface(
                        modifier = Modifier.padding(32.dp),
                        shape = RoundedCornerShape(16.dp),
                        color = MaterialTheme.colorScheme.surface,
                        shadowElevation = 2.dp,
                    ) {
                        PreviewUnavailableContent(
                            title = documentLabel,
                            reason = unavailableReason,
                        )
                    }
                }
            } else {
                // The image is scaled to the full width, so a page taller than the viewport is
                // reached by scrolling vertically.
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .fillMaxHeight()
                        .verticalScroll(rememberScrollState()),
                ) {
                    // The page index is zero-based and the description is one-based, so index 0
                    // reads as "Página 1".
                    Image(
                        bitmap = pageBitmap.value!!.asImageBitmap(),
                        contentDescription = "Página ${pageIndex.value + 1}",
                        modifier = Modifier.fillMaxWidth()
                            .graphicsLayer(
                                remember {
                                    // Because remember has no keys, one instance is built on first
                                    // composition and reused afterwards; it receives the state
                                    // holders themselves rather than their current values.
                                    GraphicsLayerLambda(
                                        scale = zoom,
                                        translationX = panX,
                                        translationY = panY,
                                    )
                                },
                            )
                            .transformable(state = transformState),
                        contentScale = ContentScale.FillWidth,
                    )
                }
            }
        }

        // This is the Box's last child, so it draws on top of whichever state is showing,
        // including the loading spinner.
        if (pageCount.value > 1) {
            Surface(
                modifier = Modifier.align(Alignment.BottomCenter)
                    .padding(bottom = 16.dp),
                shape = RoundedCornerShape(24.dp),
                color = MaterialTheme.colorScheme.surface.copy(alpha = 0.95f),
                shadowElevation = 4.dp,
            ) {
                // Receives the page count and current index holders directly, not their values.
                ViewerPageNavigation(
                    totalPages = pageCount,
                    currentPage = pageIndex,
                )
            }
        }
    }
}
}
