package app.ui.screens

import android.graphics.Bitmap
import java.util.UUID

/**
 * Overlay posicionado sobre el PDF (imagen o texto)
 *
 * Positions and sizes are PDF points, (xPt, yPt) being the lower-left corner measured from the
 * page's bottom-left origin. id defaults to a random UUID string, and copy keeps it, so it
 * identifies an overlay across moves and resizes. equals also compares id, so overlays with
 * identical geometry but different ids are unequal. bitmap may be null; colorInt defaults to
 * -2130711749 (0x80FFEB3B, the first highlight colour).
 */
data class PlacedOverlay(
    val id: String = UUID.randomUUID().toString(),
    val kind: PageItemType,
    val xPt: Float,
    val yPt: Float,
    val wPt: Float,
    val hPt: Float,
    val bitmap: Bitmap? = null,
    val text: String = "",
    val colorInt: Int = -2130711749,
)
