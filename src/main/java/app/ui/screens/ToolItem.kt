/*
 * Defines the tool catalog, the set of tools that stay usable without purchase, and the composable
 * that draws one group as a grid of tiles. ToolsGroupItems filters ToolItem.entries by category,
 * lays the matches out four per row and wires each tile to a ToolSelectionHandler built from the
 * screen's shared states and launchers. A click runs ClickAction with that handler and the tool,
 * and a long press hands the tool to TextFilterCallbacks over selectedTool. A tile is drawn locked
 * when allowAll is false and its id is not in FreeTools.ids.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Assignment
import androidx.compose.material.icons.filled.Code
import androidx.compose.material.icons.filled.Compress
import androidx.compose.material.icons.filled.ContentCut
import androidx.compose.material.icons.filled.DocumentScanner
import androidx.compose.material.icons.filled.Draw
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material.icons.filled.FindReplace
import androidx.compose.material.icons.filled.FormatColorFill
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.MergeType
import androidx.compose.material.icons.filled.Print
import androidx.compose.material.icons.filled.RotateRight
import androidx.compose.material.icons.filled.StickyNote2
import androidx.compose.material.icons.filled.SwapVert
import androidx.compose.material.icons.filled.TextFields
import androidx.compose.material.icons.filled.TextSnippet
import androidx.compose.material.icons.filled.Transform
import androidx.compose.material.icons.filled.Translate
import androidx.compose.material.icons.filled.AspectRatio
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.activity.result.ActivityResultLauncher
import app.pdf2.PdfViewModel

/**
 * The tools of the tools tab, in the order they are listed; groups follow the order of their first
 * tool. Labels and descriptions are the texts the tools' own screens and the home cards show.
 */
object ToolItem {
    /**
     * List order is the display order both between and within groups. Ids are the strings the
     * selection code switches on, so they must stay unique. Categories are compared by exact
     * equality, so a misspelled category starts a new group. Example: Editar first appears at
     * index 0, so it is the first group; Seguridad first appears at index 20, so it is the last.
     * The 22 tools form five groups of 7, 6, 4, 3 and 2.
     */
    val entries: List<ToolDef> = listOf(
        ToolDef(Color(0xFF7C3AED), Icons.Default.Draw, "sign", "Firmar PDF", "Editar", "Añade tu firma dibujada"),
        ToolDef(Color(0xFF1E88E5), Icons.Default.TextFields, "addtext", "Agregar texto", "Editar", "Escribe sobre el PDF"),
        ToolDef(Color(0xFFFB8C00), Icons.Default.StickyNote2, "annotate", "Anotar", "Editar", "Añade una nota al documento"),
        ToolDef(Color(0xFF00897B), Icons.Default.Image, "insertimg", "Insertar imagen", "Editar", "Coloca una imagen en una página"),
        ToolDef(Color(0xFF424242), Icons.Default.FormatColorFill, "redact", "Redactar / Censurar", "Editar", "Tapa texto con rectángulos negros"),
        ToolDef(Color(0xFF3949AB), Icons.Default.Assignment, "fillform", "Rellenar formulario", "Editar", "Completa los campos AcroForm"),
        ToolDef(Color(0xFF6D4C41), Icons.Default.FindReplace, "searchreplace", "Buscar y reemplazar", "Editar", "Reemplazar todo en PDF"),
        ToolDef(Color(0xFF10B981), Icons.Default.MergeType, "merge", "Combinar", "Organizar", "Une varios PDFs en uno"),
        ToolDef(Color(0xFFE53935), Icons.Default.ContentCut, "split", "Dividir", "Organizar", "Extrae un rango de páginas"),
        ToolDef(Color(0xFF5E35B1), Icons.Default.RotateRight, "rotate", "Rotar", "Organizar", "Gira las páginas 90°, 180° o 270°"),
        ToolDef(Color(0xFF8D6E63), Icons.Default.SwapVert, "organize", "Organizar páginas", "Organizar", "Elimina y reordena páginas"),
        ToolDef(Color(0xFF0EA5E9), Icons.Default.Compress, "compress", "Comprimir", "Organizar", "Reduce el tamaño del PDF"),
        ToolDef(Color(0xFF546E7A), Icons.Default.AspectRatio, "pageconfig", "Configuración de página", "Organizar", "Orientación, tamaño y márgenes"),
        ToolDef(Color(0xFFD81B60), Icons.Default.Transform, "convert", "Conversor de formatos", "Convertir", "Office o imágenes a PDF"),
        ToolDef(Color(0xFF06B6D4), Icons.Default.DocumentScanner, "scan", "Escáner", "Convertir", "Tomar foto o seleccionar de galería"),
        ToolDef(Color(0xFF43A047), Icons.Default.FileDownload, "export", "Exportar Documento", "Convertir", "PDF, TXT, DOCX o XLSX"),
        ToolDef(Color(0xFF37474F), Icons.Default.Code, "markdown", "Markdown", "Convertir", "Exporta a PDF, HTML o MD"),
        ToolDef(Color(0xFF1565C0), Icons.Default.TextSnippet, "text", "Texto PDF", "Texto y datos", "Buscar y extraer texto"),
        ToolDef(Color(0xFF00ACC1), Icons.Default.Translate, "translate", "Traducir", "Texto y datos", "Traducir texto PDF"),
        ToolDef(Color(0xFF757575), Icons.Default.Info, "metadata", "Metadatos del PDF", "Texto y datos", "Páginas, tamaño y cifrado"),
        ToolDef(Color(0xFF8E24AA), Icons.Default.Lock, "password", "Proteger / Desbloquear", "Seguridad", "Cifrado (AES)"),
        ToolDef(Color(0xFF455A64), Icons.Default.Print, "print", "Imprimir", "Seguridad", "Envía el PDF a una impresora"),
    )
}

/**
 * Tools that stay open after the trial. The info tab's "Nuestro modelo" says simple tools are free
 * and complex ones take the one-time payment; what is paid is what the purchase list sells
 * (FeatureListComposable: sign, compress, merge, OCR, the advanced PDF/Word/Excel/PPT viewer and
 * editor) and what the home quick tools gate (sign, compress, merge, OCR). So the editor tools
 * (sign, addtext, annotate, insertimg, redact, searchreplace, organize), compress, merge and the
 * Office/image conversions (convert, scan, export, markdown) are paid, and the one-step operations
 * on one PDF, with no editor and no Office format, are free.
 */
object FreeTools {
    /**
     * Checked by exact id, and 9 of the 22 tools are listed. An id here that is absent from
     * ToolItem.entries has no effect. When allowAll is true, every tile is unlocked whatever this
     * set holds.
     */
    val ids: Set<String> = setOf("rotate", "split", "password", "pageconfig", "fillform", "text", "metadata", "translate", "print")
}

/** One group's tools as tiles, four to a row; locked tiles are those the gate would refuse. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ToolsGroupItems(
    allowAll: Boolean,
    group: String,
    selectedTool: MutableState<Any?>,
    onLocked: () -> Unit,
    mergeLauncher: ActivityResultLauncher<Any?>,
    insertImageLauncher: ActivityResultLauncher<Any?>,
    pdfLauncher: ActivityResultLauncher<Any?>,
    activeScreen: MutableState<PdfAction?>,
    repository: PdfViewModel,
    context: Context,
    mergeHandler: MutableState<Any?>,
    pickedUri: MutableState<android.net.Uri?>,
    rotateEnabled: MutableState<Boolean>,
    splitPages: MutableState<Int>,
    splitEnabled: MutableState<Boolean>,
    passwordScope: MutableState<String>,
    passwordEnabled: MutableState<Boolean>,
    signEnabled: MutableState<Boolean>,
    addTextEnabled: MutableState<Boolean>,
    annotateEnabled: MutableState<Boolean>,
    organizeEnabled: MutableState<Boolean>,
    redactEnabled: MutableState<Boolean>,
    translateEnabled: MutableState<Boolean>,
    activeTask: MutableState<Any?>,
) {
    // A new handler object is built each time this function recomposes, since nothing is
    // remembered. It holds references to the same states, so the changes it makes land in the
    // screen's state.
    val onTool = ToolSelectionHandler(
        allowAll, onLocked, mergeLauncher, insertImageLauncher, pdfLauncher, activeScreen, repository, context,
        mergeHandler, pickedUri, rotateEnabled, splitPages, splitEnabled, passwordScope, passwordEnabled, signEnabled,
        addTextEnabled, annotateEnabled, organizeEnabled, redactEnabled, translateEnabled, activeTask,
    )
    // The card is inset 16 dp on each side and has the same 14 dp corners as the step cards.
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        Column {
            // Filtering keeps catalog order. chunked(4) splits the group into rows of at most
            // four, and only the last row can be shorter. Example: Editar has 7 tools, giving rows
            // of 4 and 3.
            ToolItem.entries.filter { it.category == group }.chunked(4).forEach { row ->
                Row(Modifier.fillMaxWidth()) {
                    // Each tile gets weight 1, so the four slots of a row share its width equally.
                    // onClick is a ClickAction that holds the handler and this tool, with 0 as its
                    // first argument. onLongClick builds a TextFilterCallbacks over selectedTool
                    // with 2 at press time and calls it with the tool.
                    row.forEach { tool ->
                        Box(
                            Modifier.weight(1f).combinedClickable(
                                onClick = ClickAction(0, onTool, tool),
                                onLongClick = { TextFilterCallbacks(selectedTool, 2)(tool) },
                            ),
                        ) {
                            // The lock flag is computed here, not in the handler. Example: with
                            // allowAll false, sign is not in FreeTools.ids, so its cell gets true
                            // and is drawn locked; rotate is in the set and gets false.
                            // ToolCellContent yields a composable that is invoked at once.
                            ToolCellContent(tool, !allowAll && tool.id !in FreeTools.ids)()
                        }
                    }
                    // Pads a short row with weighted spacers so each tile keeps a quarter of the
                    // width. Example: a last row of 3 tiles gets 4 - 3 = 1 spacer, and a full row
                    // gets none.
                    repeat(4 - row.size) { Spacer(Modifier.weight(1f)) }
                }
            }
        }
    }
}
