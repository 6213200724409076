/*
 * Lets the user build a list of black-out regions and apply them to a PDF. Each press of the add
 * button stores the page, position and size fields plus the optional text as one entry. The sticky
 * bottom action turns every entry into a RedactArea and, inside a view-model launch, names the
 * output, runs RedactPdfAction and dismisses the screen. The remaining functions are the layout
 * helpers this screen uses: a scaffold that pins one action button below its content, a header
 * with a back button, and cards and a lazy list sharing one rounded shape.
 */
package app.ui.screens

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.CardDefaults
import androidx.compose.ui.unit.sp
import app.pdf.RedactArea
import app.pdf.sanitizeFileName
import app.pdf2.PdfViewModel
import app.pdf2.RedactPdfAction
import app.result.OperationResult

/**
 * Regions are kept as pipe-joined strings while editing and are parsed into RedactArea only when
 * applied.
 */
@Composable
fun RedactScreen(
    pageCount: Int,
    uri: Uri,
    vm: PdfViewModel,
    onDismiss: () -> Unit,
) {
    // Captured for toasts and for the redaction calls inside the launched job.
    val ctx = LocalContext.current

    // Each entry is "page|x|y|w|h|text" in that order; both the apply step and the list labels
    // index the split parts by this layout.
    val entries  = remember { mutableStateListOf<String>() }
    // Field defaults are page 1, a 200×20 pt box at (72, 700) and a replacement text. All of them
    // stay strings until parsed.
    val page     = remember { mutableStateOf("1") }
    val x        = remember { mutableStateOf("72") }
    val y        = remember { mutableStateOf("700") }
    val w        = remember { mutableStateOf("200") }
    val h        = remember { mutableStateOf("20") }
    val replaceText = remember { mutableStateOf("CONFIDENCIAL") }

    // At least 1, so a pageCount of 0 still leaves the valid range 1..1.
    val maxPg = maxOf(1, pageCount)
    // Unparsable page text counts as 0, which fails; with 5 pages, "5" passes and "6" does not.
    val pgOk  = (page.value.toIntOrNull() ?: 0).let { it in 1..maxPg }
    // X and Y are not checked here. Width and height must parse to more than zero, so the empty
    // strings left after an add keep the button off until both are typed again.
    val canAdd = pgOk &&
        (w.value.toFloatOrNull() ?: 0f) > 0 &&
        (h.value.toFloatOrNull() ?: 0f) > 0

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
    ) {
        // The sticky action repeats the empty check with a toast, even though the button is
        // already disabled when the list is empty.
        ScreenScaffold(
            stickyActionLabel = "Aplicar redacción",
            onStickyAction = {
                if (entries.isEmpty()) { ctx.showToast("Agrega al menos una región"); return@ScreenScaffold }
                vm.launch {
                    // Missing or unparsable parts fall back to x 0, y 0, width 100, height 30, no
                    // text and page 1. For example, "2|72|700|200|20|CONFIDENCIAL" gives
                    // RedactArea(72, 700, 200, 20, "CONFIDENCIAL", 2).
                    val regions = entries.map { entry ->
                        val parts = entry.split("|")
                        // The argument order is x, y, width, height, text and then page, unlike
                        // the entry layout, where page comes first; the page number is passed
                        // exactly as typed.
                        RedactArea(
                            parts.getOrNull(1)?.toFloatOrNull() ?: 0f,   // x
                            parts.getOrNull(2)?.toFloatOrNull() ?: 0f,   // y
                            parts.getOrNull(3)?.toFloatOrNull() ?: 100f, // width
                            parts.getOrNull(4)?.toFloatOrNull() ?: 30f,  // height
                            parts.getOrNull(5).orEmpty(),                // replaceText
                            parts.getOrNull(0)?.toIntOrNull() ?: 1       // pageIndex
                        )
                    }
                    // The output name, the redaction and the dismiss run in that order; the
                    // redaction's result is the task's result.
                    val out = outputName(ctx, uri, "RedactedPdf", "redactado")
                    redactRegions(ctx, uri, regions, out).also { onDismiss() }
                }
            },
            stickyActionEnabled = entries.isNotEmpty(),
        ) {
            // The back arrow uses the same onDismiss that runs after a finished redaction.
            ScreenHeader("Redacción de PDF", onDismiss)
            StatusCard("Oculta información sensible con cuadros negros sobre la página.",
                "Define qué página redactar y en qué posición aproximada.")
            Spacer(Modifier.height(12.dp))

            RedactInputCard("Agregar región de redacción") {
                // The label shows the valid page range computed above.
                OutlinedTextField(page.value, { page.value = it }, label = { Text("Página (1-$maxPg)") },
                    singleLine = true, modifier = Modifier.fillMaxWidth(), shape = SoftShape)
                Spacer(Modifier.height(8.dp))

                Text("Posición de cada rectángulo negro (en puntos PDF):",
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant)
                Spacer(Modifier.height(4.dp))

                // Each of the two rows splits its width evenly between a pair of fields by
                // weight(1f).
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(x.value, { x.value = it }, label = { Text("X") },
                        singleLine = true, modifier = Modifier.weight(1f), shape = SoftShape)
                    OutlinedTextField(y.value, { y.value = it }, label = { Text("Y") },
                        singleLine = true, modifier = Modifier.weight(1f), shape = SoftShape)
                }
                Spacer(Modifier.height(6.dp))
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(w.value, { w.value = it }, label = { Text("Ancho (×)") },
                        singleLine = true, modifier = Modifier.weight(1f), shape = SoftShape)
                    OutlinedTextField(h.value, { h.value = it }, label = { Text("Alto (↕)") },
                        singleLine = true, modifier = Modifier.weight(1f), shape = SoftShape)
                }
                Spacer(Modifier.height(6.dp))
                OutlinedTextField(replaceText.value, { replaceText.value = it }, label = { Text("Texto opcional (ej: CONFIDENCIAL)") },
                    singleLine = true, modifier = Modifier.fillMaxWidth(), shape = SoftShape)
                Spacer(Modifier.height(10.dp))
                // Adding joins all six fields into one entry, then clears only position and size.
                // Page and text stay filled for the next region.
                Button(
                    onClick = {
                        entries.add("${page.value}|${x.value}|${y.value}|${w.value}|${h.value}|${replaceText.value}")
                        x.value = ""; y.value = ""; w.value = ""; h.value = ""
                    },
                    enabled = canAdd,
                    shape = SoftShape,
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Icon(Icons.Default.Add, null, Modifier.size(18.dp))
                    Spacer(Modifier.width(6.dp)); Text("Agregar región")
                }
            }

            // With no entries a hint card shows; otherwise a ready card, a count and the region
            // list appear.
            if (entries.isEmpty()) {
                StatusCard("Sin regiones", "Agrega regiones arriba. Cada región oscurecerá un rectángulo en el PDF.")
            } else {
                RedactReadyCard("Aplicar redacción", enabled = true)
                Spacer(Modifier.height(8.dp))
                Text("Regiones (${entries.size})",
                    style = MaterialTheme.typography.labelLarge,
                    color = MaterialTheme.colorScheme.onSurfaceVariant)
                // weight(1f) takes the height left in the scaffold's content column, so the list
                // scrolls within that space.
                RedactRegionList(Modifier.fillMaxWidth().weight(1f)) {
                    item { RedactScreenSurfaceLambda.INSTANCE(this) }
                    items(entries.size) { idx ->
                        val parts = entries[idx].split("|")
                        // For "2|72|700|200|20|" the label is "Pág 2 @ (72, 700)"; a missing x or
                        // y shows as 0.
                        val label = "Pág ${parts.getOrElse(0){""}} @ (${parts.getOrElse(1){"0"}}, ${parts.getOrElse(2){"0"}})"
                        ElevatedCard(
                            modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
                            shape = SoftShape, colors = softCard()
                        ) {
                            Row(Modifier.fillMaxWidth().padding(start = 12.dp, top = 8.dp, bottom = 8.dp),
                                verticalAlignment = Alignment.CenterVertically) {
                                Column(Modifier.weight(1f)) {
                                    Text(label, fontWeight = FontWeight.SemiBold)
                                    // The replacement text line shows only when a sixth part
                                    // exists and is not blank.
                                    if (parts.size > 5 && parts[5].isNotBlank()) {
                                        Text(parts[5], style = MaterialTheme.typography.labelSmall,
                                            color = MaterialTheme.colorScheme.primary)
                                    }
                                }
                                // Removal is by position, so every card after the removed one
                                // shifts up one place.
                                IconButton(onClick = { entries.removeAt(idx) }) {
                                    Icon(Icons.Default.Delete, "Quitar",
                                        tint = MaterialTheme.colorScheme.error)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

// ── the screen's parts ─────────────────────────────────────────────────────

/** Blacks out [regions] and publishes the copy as [outputName] to Descargas/OptiSuitePDF. */
suspend fun redactRegions(context: Context, uri: Uri, regions: List<RedactArea>, outputName: String): OperationResult =
    RedactPdfAction(context, uri, regions, false, outputName)()

/** "<prefix>_<document name>", or "<prefix>_<fallback>" when the Uri has no name. */
fun outputName(context: Context, uri: Uri, fallback: String, prefix: String): String =
    prefix + "_" + sanitizeFileName(uri.lastPathSegment ?: fallback)

/**
 * Shows a short-duration toast using the receiver context.
 */
fun Context.showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

/**
 * The 12 dp corner shape shared by this screen's fields, buttons and cards.
 */
val SoftShape = RoundedCornerShape(12.dp)

/**
 * Uses the default elevated-card colors.
 */
@Composable
fun softCard() = CardDefaults.elevatedCardColors()

/** The body above an action button that stays at the bottom of the screen. */
@Composable
fun ScreenScaffold(
    stickyActionLabel: String,
    onStickyAction: () -> Unit,
    stickyActionEnabled: Boolean,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The content column gets weight(1f), so it takes all the height left after the button, which
    // keeps the button at the bottom.
    Column(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxWidth().weight(1f).padding(horizontal = 16.dp), content = content)
        Button(
            onClick = onStickyAction,
            enabled = stickyActionEnabled,
            shape = SoftShape,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) { Text(stickyActionLabel) }
    }
}

@Composable
fun ScreenHeader(title: String, onBack: () -> Unit) {
    // A back button, then a bold 18 sp title, in a vertically centred full-width row.
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) { BackIconContent() }
        Text(title, fontWeight = FontWeight.Bold, fontSize = 18.sp)
    }
}

@Composable
fun StatusCard(title: String, text: String) {
    // A full-width card with a semibold title over smaller, muted body text.
    ElevatedCard(Modifier.fillMaxWidth().padding(vertical = 4.dp), shape = SoftShape, colors = softCard()) {
        Column(Modifier.padding(12.dp)) {
            Text(title, fontWeight = FontWeight.SemiBold)
            Text(text, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/** A titled card holding one group of inputs. */
@Composable
fun RedactInputCard(title: String, content: @Composable ColumnScope.() -> Unit) {
    // content runs inside a padded Column, so it can use ColumnScope modifiers such as weight.
    ElevatedCard(Modifier.fillMaxWidth(), shape = SoftShape, colors = softCard()) {
        Column(Modifier.padding(12.dp)) {
            Text(title, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.height(8.dp))
            content()
        }
    }
}

/** Says that the action can be applied. */
@Composable
fun RedactReadyCard(title: String, enabled: Boolean) {
    // enabled only switches the icon tint between primary and the muted variant; RedactScreen
    // always passes true.
    ElevatedCard(Modifier.fillMaxWidth(), shape = SoftShape, colors = softCard()) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Default.CheckCircle, null, tint = if (enabled) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant)
            Spacer(Modifier.width(8.dp))
            Text(title)
        }
    }
}

@Composable
fun RedactRegionList(modifier: Modifier, content: LazyListScope.() -> Unit) {
    // Spaces the list items 4 dp apart.
    LazyColumn(modifier, verticalArrangement = Arrangement.spacedBy(4.dp), content = content)
}
