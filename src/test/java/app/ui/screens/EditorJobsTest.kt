/*
 * Drives the PDF editors end to end inside MainActivity under Robolectric. Each test opens a tool
 * from the tools tab and answers the system pickers through Robolectric's activity shadow. It then
 * acts on the rendered page with touches given in PDF points, saves, and inspects the written
 * file. Results come from the activity's PdfViewModel through finishedResult, which polls until a
 * non-loading result appears, so a test that reads two results must clear the first in between.
 * Drawing is checked by searching the raw content stream for PDF operators, and text through
 * pageTexts and extractTextFragments.
 */
package app.ui.screens

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.lifecycle.ViewModelProvider
import app.pdf.PdfTestFiles.context
import app.pdf.PdfTestFiles.pageTexts
import app.pdf.PdfTestFiles.pdf
import app.pdf.PdfTestFiles.reader
import app.pdf.extractTextFragments
import app.pdf2.PdfViewModel
import app.result.ErrorResult
import app.result.OperationResult
import app.result.SuccessResult
import com.itextpdf.text.pdf.PdfName
import com.optisuite.officepro.MainActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.apache.pdfbox.Loader
import org.apache.pdfbox.rendering.PDFRenderer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The editors' jobs from MainActivity: tools tab, tile, the real pickers, the route's screen. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class EditorJobsTest {
    /**
     * Starts MainActivity before each test, so every test begins on its first screen.
     * compose.activity is that activity, and its shadow records the pickers it launches.
     */
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>(MainThreadEffects.dispatcher())
    /**
     * Looked up through the activity's ViewModelProvider on every access; the provider returns the
     * same instance for the same activity on each call.
     */
    private val vm: PdfViewModel get() = ViewModelProvider(compose.activity)[PdfViewModel::class.java]
    /**
     * Matches nodes whose role is Button. This tells a dialog's text button apart from a label or
     * title that carries the same word.
     */
    private val button = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

    /** Tools tab, the tile, then each picker the tool starts answered with one Uri. */
    private fun openTool(label: String, vararg picks: Uri) {
        // Switches to the tools tab, whose list holds the tool tiles.
        compose.onNodeWithText("Herramientas").performClick()
        // The tile may lie off-screen, so the single scrollable node is scrolled until a node with
        // the label exists. onNode fails if more than one node can scroll.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(label))
        compose.onNodeWithText(label).performClick()
        // Each picker the tool opens is answered in the given order, one Uri per launch, so a tool
        // that starts two pickers needs two Uris.
        picks.forEach(::pick)
    }

    private fun pick(uri: Uri) {
        // Robolectric records activities started for a result instead of running them, and the
        // shadow is how the test reads that launch and answers it.
        val activity = shadowOf(compose.activity)
        // Answers the recorded picker with RESULT_OK and an Intent whose data is the Uri. With no
        // launch pending, the intent lookup fails, so this must follow the click that opens a
        // picker.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        // Lets Compose handle the result before the next step looks for nodes.
        compose.waitForIdle()
    }

    private fun openEditor(label: String, src: Uri) {
        openTool(label, src)
        // Waits up to 30 s for the node described as Página 1, the sign that the editor shows the
        // first page; onPage needs that node.
        compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("Página 1").fetchSemanticsNodes().isNotEmpty() }
    }

    /** Taps (or drags to) a point of page 1 given in PDF points (A4, origin bottom-left). */
    private fun onPage(xPt: Float, yPt: Float, toX: Float = xPt, toY: Float = yPt) =
        compose.onNodeWithContentDescription("Página 1").performTouchInput {
            // Scale from PDF points to pixels: the node's width stands for the 595 pt width of an
            // A4 page, so a node 1190 px wide gives s = 2.
            val s = width / 595f
            // PDF y grows upward and screen y downward, so y is flipped against the 842 pt page
            // height. For example, (100, 600) with s = 2 becomes (200, 484) px.
            val from = Offset(xPt * s, (842f - yPt) * s)
            // With no target given, the defaults equal the start and a click is sent. Otherwise a
            // 300 ms swipe drags from the start to the target point.
            if (toX == xPt && toY == yPt) click(from) else swipe(from, Offset(toX * s, (842f - toY) * s), 300)
        }

    /** Taps the page at (100, [yPt]) with the Anotar tool and adds a note saying [text]. */
    private fun placeNote(yPt: Float, text: String) {
        // With the Anotar tool, a tap at x 100 pt opens the dialog for a new note at that point.
        onPage(100f, yPt)
        // onNode needs exactly one text field on screen, and the note dialog's field is the only
        // one.
        compose.onNode(hasSetTextAction()).performTextReplacement(text)
        compose.onNodeWithText("Aceptar").performClick()
    }

    /**
     * Blocks until the view model holds a finished result. A result left from an earlier step is
     * returned at once, so tests that read two results clear the first.
     */
    private fun result() = compose.finishedResult(vm)

    private fun save(copyToDownloads: Boolean = false): OperationResult {
        // The Guardar icon, found by its content description, opens the save dialog rather than
        // saving at once.
        compose.onNodeWithContentDescription("Guardar").performClick()
        if (copyToDownloads) {
            // The Downloads copy sits behind Opciones. Its label is checked first, then the one
            // toggleable node, its switch, is turned on.
            compose.onNodeWithText("Opciones").performClick()
            compose.onNodeWithText("Guardar copia en Descargas").assertExists()
            compose.onNode(isToggleable()).performClick()
        }
        // The dialog's confirm button also reads Guardar, so the Button role narrows the match to
        // it.
        compose.onNode(hasText("Guardar") and button).performClick()
        return result()
    }

    /**
     * Page 1's raw content stream, decoded as ISO-8859-1 so every byte maps to exactly one
     * character. Operators such as Tf, Tm, re and cm can then be searched as plain text.
     */
    private fun content(uri: Uri) = String(reader(uri).getPageContent(1), Charsets.ISO_8859_1)

    private fun png(name: String, w: Int, h: Int): Uri {
        val file = File(context.cacheDir, name)
        // A w×h image of default TYPE_INT_RGB pixels, all zero and so black, written to the cache
        // directory as PNG. Only its size matters to the tests.
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file)
        return Uri.fromFile(file)
    }

    @Test
    fun editsATextBlockInPlace() {
        val src = pdf("carta.pdf", "Hola mundo", "Segunda")
        openEditor("Agregar texto", src)
        // The first text fragment of page 1, in PDF points with the origin at the bottom left.
        // That is the system onPage takes, so its centre can be tapped directly.
        val block = runBlocking { extractTextFragments(context, src, 1) }.first()
        // Tapping inside an existing text block opens it for editing in place instead of adding
        // new text.
        onPage(block.x + block.width / 2, block.y + block.height / 2)
        compose.onNode(hasSetTextAction()).performTextReplacement("Adios mundo")
        assertTrue(save() is SuccessResult)
        // Saved over the source; success closes the editor.
        assertTrue("Adios mundo" in pageTexts(src)[0])
        // Aceptar dismisses the result dialog, after which the tools home title must be present.
        compose.onNodeWithText("Aceptar").performClick()
        compose.onNodeWithText("Herramientas PDF").assertExists()
    }

    @Test
    fun formatsAnEditedTextBlock() {
        val src = pdf("formato_texto.pdf", "Hola mundo")
        openEditor("Agregar texto", src)
        val block = runBlocking { extractTextFragments(context, src, 1) }.first()
        onPage(block.x + block.width / 2, block.y + block.height / 2)
        // 24 is a font-size choice offered while the block is being edited. The saved stream is
        // expected to set it with a 24 Tf operator.
        compose.onNodeWithText("24").performClick()
        // Negrita may lie outside the visible part of the formatting controls, so it is scrolled
        // into view before the click.
        compose.onNodeWithContentDescription("Negrita").performScrollTo().performClick()
        // Listo ends formatting; the file is written by the save that follows.
        compose.onNodeWithText("Listo").performClick()
        assertTrue(save() is SuccessResult)
        assertTrue(content(src), "24 Tf" in content(src))
        // The bold choice is checked through page 1's font resources: some font entry must name
        // Helvetica-Bold as its BaseFont.
        val fonts = reader(src).getPageResources(1).getAsDict(PdfName.FONT)
        assertTrue(fonts.keys.any { fonts.getAsDict(it).getAsName(PdfName.BASEFONT) == PdfName("Helvetica-Bold") })
    }

    @Test
    fun aRemovedItemIsNotSaved() {
        val src = pdf("quitar.pdf", "Original")
        openEditor("Anotar", src)
        // The two notes sit 100 pt apart in height, so the second tap places a new note instead of
        // hitting the first.
        placeNote(600f, "Queda")
        placeNote(500f, "Sobra")
        // The note placed last is the selected one; its delete control removes it.
        compose.onNodeWithContentDescription("Quitar").performClick()
        assertTrue(save() is SuccessResult)
        val text = pageTexts(src)[0]
        // The kept note's text must survive, and the removed note's text must be absent from the
        // saved page.
        assertTrue(text, "Queda" in text && "Sobra" !in text)
    }

    @Test
    fun addsAFreeTextWhereThePageIsTapped() {
        val src = pdf("nota.pdf", "Original")
        openEditor("Anotar", src)
        placeNote(600f, "Nota")
        // Tapping the placed note edits it.
        onPage(110f, 595f)
        // The dialog title Editar texto shows that the existing note was hit and no new note was
        // started.
        compose.onNodeWithText("Editar texto").assertExists()
        compose.onNode(hasSetTextAction()).performTextReplacement("Nota nueva")
        compose.onNodeWithText("Aceptar").performClick()
        assertTrue(save() is SuccessResult)
        assertTrue("Nota nueva" in pageTexts(src)[0])
        // The box's top edge is the tapped point: 12 pt text, its baseline 14 pt below.
        assertTrue(content(src), "100 586 Tm" in content(src))
    }

    @Test
    fun stampsADrawnSignature() {
        val src = pdf("contrato.pdf", "Firme aqui")
        openEditor("Firmar PDF", src)
        // The arrow link opens the drawing pad in a sheet. The wait covers the time until that
        // sheet's button appears.
        compose.onNodeWithText("Dibujar firma →").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Usar firma").fetchSemanticsNodes().isNotEmpty() }
        // The pad sits in the half-open sheet (the second root).
        compose.onAllNodes(isRoot())[1].performTouchInput { swipe(Offset(40f, 300f), Offset(200f, 360f), 300) }
        // The OnClick action is invoked directly, so no touch is needed at the button's position
        // in the partly shown sheet.
        compose.onNodeWithText("Usar firma").performSemanticsAction(SemanticsActions.OnClick)
        assertTrue(save() is SuccessResult)
        val images = reader(src).getPageResources(1).getAsDict(PdfName.XOBJECT)
        // A drawn signature is stored as an image: some XObject on page 1 must have Subtype Image.
        assertTrue(images.keys.any { images.getAsStream(it).get(PdfName.SUBTYPE) == PdfName.IMAGE })
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun placesAPickedImageThenResizesAndMovesIt() {
        val src = pdf("logo.pdf", "Con logo")
        openEditor("Firmar PDF", src)
        // The gallery button opens an image picker, which is answered with a 150×100 px PNG.
        compose.onNodeWithText("Seleccionar imagen de la galería").performClick()
        pick(png("logo.png", 150, 100))
        // Guardar turning enabled shows the image has been placed. Until then its node exists but
        // is disabled.
        compose.waitUntil(5_000) { compose.onAllNodes(hasContentDescription("Guardar") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        // The image lands in a 150×100 pt box at 70.88 pt: a tap selects it, its corner handle
        // enlarges it, a drag of its body moves it.
        onPage(100f, 120f)
        // The tap at (212, 78) is about 9 pt from the box's lower-right corner at (220.88, 70.88).
        // Dragging from there by +100 and -50 pt grows the box.
        onPage(212f, 78f, 312f, 28f)
        // The body drag moves the box 100 pt right and 100 pt up. The start point (100, 120) still
        // lies inside the enlarged box.
        onPage(100f, 120f, 200f, 220f)
        assertTrue(save() is SuccessResult)
        // Reads the image's placement matrix, "a 0 0 d e f cm": a and d are its drawn width and
        // height, and e and f its lower-left corner.
        val box = Regex("""([\d.]+) 0 0 ([\d.]+) ([\d.]+) ([\d.]+) cm""").find(content(src))!!.groupValues.drop(1).map { it.toFloat() }
        // The box began at 70.88 pt. Width past 150 and height past 100 show the resize; a corner
        // past (100, 100) shows the move.
        assertTrue(box.toString(), box[0] > 150f && box[1] > 100f && box[2] > 100f && box[3] > 100f)
    }

    @Test
    fun highlightsTheDraggedText() {
        val src = pdf("resaltar.pdf", "Hola mundo")
        openEditor("Agregar texto", src)
        // Resaltar switches the editor to highlighting, where a drag marks a region.
        compose.onNodeWithText("Resaltar").performClick()
        onPage(30f, 810f, 200f, 790f)
        assertTrue(save() is SuccessResult)
        // The box snaps to the text block under the drag, in the translucent first colour.
        val block = runBlocking { extractTextFragments(context, src, 1) }.first()
        // Only y comes from the extracted block, formatted with two decimals. x, width and height
        // are fixed expectations for the snapped box.
        assertTrue(content(src), "36 ${"%.2f".format(block.y)} 64.69 11.1 re" in content(src))
    }

    @Test
    fun redactsTheDraggedAreaSoItsTextIsGone() {
        val src = pdf("secreto.pdf", "Dato secreto")
        // The block is read before editing, because the redaction is expected to take its text
        // away. single() also requires exactly one fragment on page 1.
        val block = runBlocking { extractTextFragments(context, src, 1) }.single()
        openEditor("Agregar texto", src)
        compose.onNodeWithText("Censurar").performClick()
        // The drag spans 230×45 pt, from (20, 815) to (250, 770).
        onPage(20f, 815f, 250f, 770f)
        assertTrue(save() is SuccessResult)
        // The box is drawn with its size (not its far corner), and the text under it is black.
        val box = Regex("""([\d.]+) ([\d.]+) ([\d.]+) ([\d.]+) re""").find(content(src))!!.groupValues.drop(1).map { it.toFloat() }
        // re takes x, y, width and height. A width under 250 and a height under 60 rule out the
        // far corner (250, 770) having been written in place of the size.
        assertTrue(box.toString(), box[2] < 250f && box[3] < 60f)
        // Renders page 0 with PDFBox at its default 72 dpi, one pixel per point, so block
        // coordinates map to pixels directly.
        val page = Loader.loadPDF(File(src.path!!)).use { PDFRenderer(it).renderImage(0) }
        for (dx in listOf(0.2f, 0.5f, 0.8f)) {
            // Samples the block's vertical middle at 20, 50 and 80 % of its width, with y flipped
            // against the 842 pt height.
            val rgb = page.getRGB((block.x + block.width * dx).toInt(), (842 - block.y - block.height / 2).toInt())
            // All three channels under 64 count as black; the hex colour is the failure message.
            assertTrue(Integer.toHexString(rgb), (rgb shr 16 and 255) < 64 && (rgb shr 8 and 255) < 64 && (rgb and 255) < 64)
        }
    }

    @Test
    fun insertsATableWhereThePageIsTapped() {
        val src = pdf("tabla.pdf", "Tabla")
        openEditor("Agregar texto", src)
        // Tabla selects table insertion, and the tap then opens its size dialog at that point.
        compose.onNodeWithText("Tabla").performClick()
        onPage(100f, 500f)
        // The dialog's first field gets 2 and its second 3. The result names the table 3×2, and
        // the stream must hold two rows of three cells.
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("2")
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("3")
        compose.onNodeWithText("Insertar").performClick()
        // substringBefore(" (") drops whatever the message adds in parentheses after the table's
        // description.
        assertEquals("Tabla 3×2 insertada", (save() as SuccessResult).message.substringBefore(" ("))
        // Two rows of three cells, the top edge where the page was tapped.
        val cells = Regex("""([\d.]+) ([\d.]+) ([\d.]+) 20 re""").findAll(content(src)).map { it.groupValues[2].toFloat() }.toList()
        // Tapped at y 500 with 20 pt rows: the top row's cells span 480 to 500 and the next row's
        // 460 to 480.
        assertEquals(listOf(480f, 480f, 480f, 460f, 460f, 460f), cells)
    }

    @Test
    fun changesThePageFormat() {
        val src = pdf("formato.pdf", "A4")
        openEditor("Agregar texto", src)
        // Page format is reached through the overflow menu.
        compose.onNodeWithContentDescription("Más opciones").performClick()
        compose.onNodeWithText("Formato de página").performClick()
        // The format is typed by name into the dialog's single field.
        compose.onNode(hasSetTextAction()).performTextReplacement("Letter")
        compose.onNodeWithText("Aplicar").performClick()
        // No save dialog is involved: applying the format finishes with its own result, written to
        // the source.
        assertTrue(result() is SuccessResult)
        // Letter is 612×792 pt, against the 595×842 pt of the A4 source.
        assertEquals(612f to 792f, reader(src).getPageSize(1).let { it.width to it.height })
    }

    @Test
    fun savesACopyToDownloadsAndKeepsTheSourceWhenAsked() {
        val src = pdf("copia.pdf", "Original")
        // The source bytes before editing, to prove that saving a copy leaves the source as it
        // was.
        val before = File(src.path!!).readBytes()
        openEditor("Anotar", src)
        placeNote(600f, "Copia")
        // With the copy switch on, the result message ends with the Downloads folder and the
        // source's file name.
        val result = save(copyToDownloads = true) as SuccessResult
        assertTrue(result.message, result.message.endsWith("Guardado: Descargas/OptiSuitePDF/copia.pdf"))
        assertTrue(before.contentEquals(File(src.path!!).readBytes()))
    }

    @Test
    fun anErrorKeepsTheEditorOpen() {
        val src = pdf("borrado.pdf", "Original")
        openEditor("Anotar", src)
        placeNote(600f, "Nota")
        // Deleting the source while the editor has it open makes the save fail.
        File(src.path!!).delete()
        assertTrue(save() is ErrorResult)
        compose.onNodeWithText("Error").assertExists()
        // Aceptar dismisses the error dialog. The page node must remain, so the editor did not
        // close as it does on success.
        compose.onNodeWithText("Aceptar").performClick()
        compose.onNodeWithContentDescription("Página 1").assertExists()
    }

    @Test
    fun insertsAnImageAtTheGivenPoints() {
        val src = pdf("foto.pdf", "Con imagen")
        // The image picker first, then the PDF picker.
        openTool("Insertar imagen", png("foto.png", 100, 50), src)
        // The X label shows the insertion form has opened. Its fields, in order, hold the page, X,
        // Y, width and height.
        compose.waitUntil(30_000) { compose.onAllNodesWithText("X").fetchSemanticsNodes().isNotEmpty() }
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("2")
        // Page 2 of a one-page PDF keeps Insertar disabled.
        compose.onNode(hasText("Insertar") and button).assertIsNotEnabled()
        fields[0].performTextReplacement("1")
        // Fields 1 to 4 receive x 100, y 500, width 200 and height 100.
        listOf("100", "500", "200", "100").forEachIndexed { i, v -> fields[i + 1].performTextReplacement(v) }
        compose.onNode(hasText("Insertar") and button).performClick()
        // This tool writes a new file, whose Uri comes with the result.
        val out = (result() as SuccessResult).uri!!
        // The image is drawn with matrix "200 0 0 100 100 500 cm": scaled to the typed 200×100 pt
        // with its lower-left at (100, 500), not to the PNG's 100×50 px.
        assertTrue(content(out), "200 0 0 100 100 500 cm" in content(out))
    }

    @Test
    fun deletesPage2ThenReordersThePages() {
        openTool("Organizar páginas", pdf("tres.pdf", "Uno", "Dos", "Tres"))
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Página 2").fetchSemanticsNodes().isNotEmpty() }
        // With no page selected, Eliminar is disabled.
        compose.onNode(hasText("Eliminar") and button).assertIsNotEnabled()
        // Tapping a page's label selects that page.
        compose.onNodeWithText("Página 2").performClick()
        compose.onNode(hasText("Eliminar") and button).performClick()
        // Removing page 2 leaves pages 1 and 3 in a new file.
        assertEquals(listOf("Uno", "Tres"), pageTexts((result() as SuccessResult).uri!!))
        // Clears the finished result; otherwise the next result() would return this one at once.
        vm.clearResult()

        openTool("Organizar páginas", pdf("orden.pdf", "Uno", "Dos", "Tres"))
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Reordenar").fetchSemanticsNodes().isNotEmpty() }
        // Reordenar switches the screen to a list with Subir and Bajar buttons on its rows.
        compose.onNodeWithText("Reordenar").performClick()
        // 1 2 3 → 2 1 3 → 2 3 1 → 3 2 1
        compose.onAllNodesWithContentDescription("Bajar")[0].performClick()
        compose.onAllNodesWithContentDescription("Bajar")[1].performClick()
        compose.onAllNodesWithContentDescription("Subir")[1].performClick()
        // Guardar writes the reordered pages to a new Uri.
        compose.onNode(hasText("Guardar") and button).performClick()
        assertEquals(listOf("Tres", "Dos", "Uno"), pageTexts((result() as SuccessResult).uri!!))
    }

    @Test
    fun deletingEveryPageIsRefused() {
        openTool("Organizar páginas", pdf("dos.pdf", "Uno", "Dos"))
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Página 2").fetchSemanticsNodes().isNotEmpty() }
        // Both pages are selected, so deleting them would leave none.
        compose.onNodeWithText("Página 1").performClick()
        compose.onNodeWithText("Página 2").performClick()
        compose.onNode(hasText("Eliminar") and button).performClick()
        // The refusal is an ErrorResult equal to one built from this message.
        assertEquals(ErrorResult("No puedes eliminar todas las páginas"), result())
    }

    @Test
    fun redactScreenBlacksOutARegionWithItsLabel() {
        val src = pdf("cedula.pdf", "Numero 12345")
        openTool("Redactar / Censurar", src)
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Redacción de PDF").fetchSemanticsNodes().isNotEmpty() }
        // Only the Y field is changed, to 780. The other region values stay as the screen offers
        // them, which the expected "72 780 200 20 re" records.
        compose.onNode(hasSetTextAction() and hasText("Y")).performTextReplacement("780")
        // The click goes through the semantics action, so the button is reached without a touch at
        // its position.
        compose.onNode(hasText("Agregar región") and button).performSemanticsAction(SemanticsActions.OnClick)
        // The origin hint is matched as part of a longer text.
        compose.onNodeWithText("El origen (0,0) está en la esquina inferior-izquierda", substring = true).assertExists()
        compose.onNode(hasText("Aplicar redacción") and button).performSemanticsAction(SemanticsActions.OnClick)
        val result = result() as SuccessResult
        // The redacted copy goes to Downloads under the source's name with redactado_ in front.
        assertTrue(result.message, result.message.endsWith("Descargas/OptiSuitePDF/redactado_cedula.pdf"))
        val out = result.uri!!
        // The region is drawn at x 72 and the typed y 780, 200×20 pt.
        assertTrue(content(out), "72 780 200 20 re" in content(out))
        assertTrue("CONFIDENCIAL" in pageTexts(out)[0])
        // The label is written into the copy only; the source keeps its own text.
        assertFalse("CONFIDENCIAL" in pageTexts(src)[0])
    }
}
