/*
 * Bundles many small UI actions into one callable object: an integer kind picks the action, and
 * the untyped fields context and payload are cast to whatever that action needs. Calling invoke
 * with kind 0 returns a preferences file path, and every other kind runs invokeAction and returns
 * Unit. Nothing checks that the field types match the kind, so a wrong pairing throws
 * ClassCastException only when the action runs. Kinds that invokeAction does not match, including
 * 0 if it is called directly, fall into the page-advance branch.
 */
package R

import androidx.activity.result.ActivityResultLauncher

import app.model.DocumentItem

import app.pdf.getMimeType

import app.pdf2.PdfViewModel
import app.pdf2.PdfViewModel2

import app.ui.screens.ExportFormat
import app.ui.screens.CompressionQuality
import app.ui.screens.exportFormats

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.net.Uri
import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

import java.io.File

public class ActionTask(
    val kind: Int,
    val context: Any,
    val payload: Any,
) : Function0<Any?> {

    /**
     * Shortcut for kind 12, which shares the view model's result using the given context.
     */
    public constructor(viewModel: PdfViewModel, context: Context) :
            this(kind = 12, context = context, payload = viewModel)

    @Suppress("UNCHECKED_CAST")
    fun invokeAction() {
        when (kind) {
            1 -> {
                // Kind 1 launches the launcher with the string array as its input; here context
                // holds the launcher, not an Android context.
                val self = context as ActivityResultLauncher<Any?>
                val input = payload as Array<String>
                self.launch(input)
            }
            2 -> {
                val state = payload as MutableState<CompressionQuality>
                val newValue = context as CompressionQuality
                state.value = newValue
            }
            3 -> {
                val intent = Intent(Intent.ACTION_SEND)
                val uri = payload as Uri
                // A null last segment becomes an empty name before the MIME type lookup, and the
                // read grant lets the chosen app open the uri.
                intent.type = getMimeType(uri.lastPathSegment ?: "")
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val context2 = context as Context
                context2.startActivity(Intent.createChooser(intent, "Compartir"))
            }
            4 -> {
                val state = payload as MutableState<ExportFormat?>
                val format = context as ExportFormat
                // value is read but not used
                exportFormats
                state.value = format
            }
            5 -> {
                val viewModel = context as PdfViewModel
                // The result is cleared before the callback runs, so the callback sees the cleared
                // state.
                viewModel.clearResult()
                val callback = payload as Function0<Unit>
                callback()
            }
            6 -> {
                val callback = context as Function1<DocumentItem, Unit>
                val doc = payload as DocumentItem
                callback(doc)
            }
            7 -> {
                val imageUri = payload as MutableState<Uri?>
                imageUri.value = null
                val focusManager = context as FocusManager
                focusManager.clearFocus()
            }
            8 -> {
                val list = context as SnapshotStateList<*>
                list.clear()
                val viewModel = payload as PdfViewModel2
                viewModel.clearToolResult()
            }
            9 -> {
                val state = payload as MutableState<Uri?>
                val newUri = context as Uri
                state.value = newUri
            }
            10 -> {
                val strokes = context as SnapshotStateList<Pair<List<Offset>, *>>
                // With no strokes nothing is drawn and onSave is never called.
                if (strokes.isNotEmpty()) {
                    val w = 800
                    val h = 280
                    val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                    val c = Canvas(bmp)
                    // CLEAR makes every pixel transparent, so only the strokes end up opaque.
                    c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                    val p = Paint(Paint.ANTI_ALIAS_FLAG)
                    p.color = Color.BLACK
                    p.strokeWidth = 8f
                    p.style = Paint.Style.STROKE
                    p.strokeCap = Paint.Cap.ROUND
                    p.strokeJoin = Paint.Join.ROUND

                    val allPoints = ArrayList<Offset>()
                    for (stroke in strokes) allPoints.addAll(stroke.first)

                    if (allPoints.isNotEmpty()) {
                        val minX = allPoints.minOf { it.x }
                        val maxX = allPoints.maxOf { it.x }
                        val minY = allPoints.minOf { it.y }
                        val maxY = allPoints.maxOf { it.y }

                        // A single point, or a perfectly horizontal or vertical line, has zero
                        // extent; the floor of 1 keeps the scale division finite.
                        val sigW = (maxX - minX).coerceAtLeast(1f)
                        val sigH = (maxY - minY).coerceAtLeast(1f)
                        val pad = 40f

                        // One scale for both axes keeps the signature's shape and fits it into the
                        // 720 by 200 area inside the 40 px padding, and the offsets centre the
                        // leftover space. Example: a 100 by 100 signature gives sc = min(7.2, 2) =
                        // 2, so it is drawn 200 by 200 at offX = 40 + (720 - 200) / 2 = 300 and
                        // offY = 40.
                        val sc = minOf((w - 2 * pad) / sigW, (h - 2 * pad) / sigH)
                        val offX = pad + (w - 2 * pad - sigW * sc) / 2f
                        val offY = pad + (h - 2 * pad - sigH * sc) / 2f

                        for (stroke in strokes) {
                            val pts = stroke.first
                            // Strokes with only one point are skipped, because a path needs at
                            // least two points.
                            if (pts.size > 1) {
                                val path = Path()
                                path.moveTo(offX + (pts[0].x - minX) * sc, offY + (pts[0].y - minY) * sc)
                                for (i in 1 until pts.size) {
                                    path.lineTo(offX + (pts[i].x - minX) * sc, offY + (pts[i].y - minY) * sc)
                                }
                                c.drawPath(path, p)
                            }
                        }
                    }
                    // onSave still receives a blank bitmap when every stroke has an empty point
                    // list.
                    val onSave = payload as Function1<Bitmap, Unit>
                    onSave(bmp)
                }
            }
            11 -> {
                val onShowAd = context as Function0<Unit>
                // The ad callback always runs before the end callback.
                onShowAd()
                val onEnd = payload as Function0<Unit>
                onEnd()
            }
            12 -> {
                val viewModel = payload as PdfViewModel
                val ctx = context as Context
                viewModel.shareResult(ctx)
            }
            13 -> {
                val clipContext = context as Context
                val textState = payload as MutableState<String?>
                val clipboard = clipContext.getSystemService(
                    Context.CLIPBOARD_SERVICE
                ) as ClipboardManager
                // The clip is built from the state's text as it is at the moment the action runs.
                clipboard.setPrimaryClip(
                    ClipData.newPlainText("Texto PDF", textState.value)
                )
                Toast.makeText(clipContext, "Texto copiado", Toast.LENGTH_SHORT).show()
            }
            else -> {
                // The fallback branch advances a page index by one, with context as the page state
                // and payload as the total page count.
                val pageState = context as MutableState<Int>
                val totalPagesState = payload as State<Number>
                val total = totalPagesState.value.toInt()
                val current = pageState.value
                // Stops at the last index, total - 1: with total 5, page 4 stays 4, and with total
                // 0 nothing changes because 0 < -1 is false.
                if (current < total - 1) {
                    pageState.value = current + 1
                }
            }
        }
    }

    /**
     * Kind 0 only builds and returns a File path; all other kinds run their side effects and
     * return Unit.
     */
    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                val applicationContext = context as Context
                // The payload is the store's name.
                val name = payload as String
                fun getDataStoreFile(): File {
                    // The path is resolved against the application context's files directory,
                    // giving filesDir/datastore/<name>.preferences_pb.
                    return File(applicationContext.applicationContext.filesDir, "datastore/${name}.preferences_pb")
                }
                return getDataStoreFile()
            }
            else -> {
                invokeAction()
                return Unit
            }
        }
    }
}
