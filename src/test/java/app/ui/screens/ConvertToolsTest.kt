/*
 * Runs the converter, scanner, Markdown, search-and-replace and translate tools through
 * MainActivity's Compose UI under Robolectric. Each test opens the tools tab and a tool tile, and
 * answers the activity's pickers or camera with Uris through the shadow activity. It waits for a
 * status text such as "PDF Created", "1 / 1" or a "Guardado en" message. It then checks the file
 * produced in the cache, the files directory or MediaStore Downloads, or else the intent and
 * clipboard the tool used. Helpers match nodes by text and action, so labels, fields and buttons
 * with the same words are told apart.
 */
package app.ui.screens

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import app.pdf.PdfTestFiles.context
import app.pdf.PdfTestFiles.pageTexts
import app.pdf.PdfTestFiles.pdf
import app.pdf.PdfTestFiles.reader
import com.optisuite.officepro.MainActivity
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The converter, scanner, Markdown, search-and-replace and translate tools, run from MainActivity. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ConvertToolsTest {
    /**
     * MainThreadEffects.dispatcher() is passed to the rule as the coroutine context for
     * composition effects.
     */
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>(MainThreadEffects.dispatcher())

    /**
     * fetchSemanticsNodes does not fail when nothing matches, so this yes-or-no probe can be
     * polled inside waitUntil; substring allows partial matches.
     */
    private fun shown(text: String, substring: Boolean = false) =
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

    /**
     * Waits up to 20 s, for work that finishes off the main thread.
     */
    private fun waitFor(text: String, substring: Boolean = false) = compose.waitUntil(20_000) { shown(text, substring) }

    /**
     * Requiring a click action tells a button from plain text with the same words; onNode fails if
     * no node, or more than one node, matches.
     */
    private fun button(text: String) = compose.onNode(hasText(text) and hasClickAction())

    /** Clicks [text]'s button through its click action: the small test screen cuts off the lowest ones. */
    private fun tap(text: String) = button(text).performSemanticsAction(SemanticsActions.OnClick)

    /**
     * An editable node whose text includes the label, so a text field is found by its label.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    /** The tools tab of MainActivity, with the tool [label] opened. */
    private fun openTool(label: String) {
        // Switches to the tools tab before the tile is looked up.
        button("Herramientas").performClick()
        tile(label)
    }

    /** Answers the picker the app opened last with [uris]. */
    private fun pick(vararg uris: Uri) {
        val shadow = shadowOf(compose.activity)
        // The first Uri goes in data for single-item pickers, and all the Uris go in clipData for
        // multi-select pickers.
        val result = Intent().setData(uris[0])
        // clipData starts with the first Uri and gets one item per further Uri, so n Uris give n
        // items.
        result.clipData = ClipData.newRawUri("", uris[0]).also { clip -> uris.drop(1).forEach { clip.addItem(ClipData.Item(it)) } }
        // Answers the intent of the last activity started for result, which is the picker that the
        // previous click opened.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, result)
        // Waits until the UI has handled the result.
        compose.waitForIdle()
    }

    private fun tile(label: String) {
        // The tool grid must be the only scrollable node; scrolling first brings the tile into the
        // composition before it is clicked.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(label))
        button(label).performClick()
    }

    private fun png(name: String, width: Int, height: Int): Uri {
        val file = File(context.cacheDir, name)
        // No pixel is drawn, so the image is all black; only its size matters.
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file)
        return Uri.fromFile(file)
    }

    /** The newest file of [dir] whose name starts with [prefix], once there is one. */
    private fun output(dir: File, prefix: String): File {
        // Waits until at least one matching file exists; listFiles can return null, hence orEmpty.
        compose.waitUntil(20_000) { dir.listFiles().orEmpty().any { it.name.startsWith(prefix) } }
        // If older files with the same prefix are present, the most recently modified one is
        // taken.
        return dir.listFiles()!!.filter { it.name.startsWith(prefix) }.maxBy { it.lastModified() }
    }

    /** The file saved to Descargas as [name]. */
    private fun download(name: String): Uri {
        val collection = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        // Looks the file up in MediaStore Downloads by display name; the ID of the first row
        // completes its content Uri.
        context.contentResolver.query(collection, arrayOf(MediaStore.Downloads._ID), "${MediaStore.Downloads.DISPLAY_NAME} = ?", arrayOf(name), null)!!.use {
            // Fails with the file name as the message if no row matches.
            assertTrue(name, it.moveToFirst())
            return Uri.withAppendedPath(collection, it.getLong(0).toString())
        }
    }

    @Test
    fun converterTurnsADocxIntoAPdfThatOpensInTheEditor() {
        val docx = File(context.cacheDir, "informe.docx")
        // A one-paragraph Word file written with POI, with both the document and the stream closed
        // by use.
        XWPFDocument().use { doc -> doc.createParagraph().createRun().setText("Ventas del trimestre"); docx.outputStream().use(doc::write) }
        openTool("Conversor de formatos")
        button("Abrir documento Office").performClick()
        pick(Uri.fromFile(docx))
        button("Convertir a PDF").performClick()
        // The page counter "1 / 1" shows once the converted PDF is open in the editor.
        waitFor("1 / 1")
        // The converted file is found in the cache by its office_view_ prefix.
        assertTrue("Ventas del trimestre" in pageTexts(Uri.fromFile(output(context.cacheDir, "office_view_"))).joinToString())
    }

    @Test
    fun scannerMakesTwoGalleryImagesATwoPagePdf() {
        openTool("Escáner")
        button("Seleccionar de galería").performClick()
        // Two images of different shapes are picked together.
        pick(png("a.png", 120, 80), png("b.png", 60, 90))
        waitFor("PDF Created")
        // Before it is renamed, the PDF sits in filesDir under the escaneado_ prefix.
        assertEquals(2, reader(Uri.fromFile(output(context.filesDir, "escaneado_"))).numberOfPages)
        // The name typed in the dialog becomes the PDF's name.
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextReplacement("recibo")
        // Confirms the name typed into the dialog's only text field.
        button("OK").performClick()
        // The renamed file recibo.pdf in filesDir still has both pages.
        assertEquals(2, reader(Uri.fromFile(File(context.filesDir, "recibo.pdf"))).numberOfPages)
    }

    @Test
    fun markdownWithAHeadingAndATableExportsToPdfAndHtml() {
        openTool("Markdown")
        // The editor's only text field gets a heading and a table with one body row.
        compose.onNode(hasSetTextAction()).performTextReplacement("# Ventas\n\n| Mes | Total |\n|---|---|\n| Enero | 120 |\n")
        for ((item, ext) in listOf("Exportar PDF" to "pdf", "Exportar HTML" to "html")) {
            // Opens the overflow menu, found by its "Más" description, before each export.
            compose.onNode(hasClickAction() and hasContentDescription("Más")).performClick()
            button(item).performClick()
            // The name is typed without an extension; each export adds its own, as the saved
            // message shows.
            compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextReplacement("ventas")
            button("Guardar").performClick()
            // The confirmation gives the Downloads path with that export's extension.
            waitFor("Guardado en: Descargas/ventas.$ext")
        }
        val pdfText = pageTexts(download("ventas.pdf")).joinToString()
        assertTrue(pdfText, "Ventas" in pdfText && "Enero" in pdfText && "120" in pdfText)
        val html = context.contentResolver.openInputStream(download("ventas.html"))!!.use { String(it.readBytes()) }
        // The HTML renders the heading as h1 and each table cell as td.
        assertTrue(html, "<h1>Ventas</h1>" in html && "<td>Enero</td>" in html)
    }

    @Test
    fun searchAndReplaceWritesTheNewWordInsteadOfTheOld() {
        val src = pdf("aviso.pdf", "Precio antiguo del producto")
        openTool("Buscar y reemplazar")
        button("Seleccionar PDF").performClick()
        pick(src)
        // The field labelled Buscar is filled; the separate Buscar button, which takes no text,
        // starts the search.
        field("Buscar").performTextReplacement("antiguo")
        compose.onNode(hasText("Buscar") and hasClickAction() and !hasSetTextAction()).performClick()
        // "Pág. 1" shows once a match on page 1 is listed.
        waitFor("Pág. 1")
        button("Reemplazar").performClick()
        field("Reemplazar por").performTextReplacement("nuevo")
        tap("Reemplazar todo")
        button("Reemplazar todo en PDF").performClick()
        // "Listo" marks the end of the rewrite.
        waitFor("Listo")
        // The PDF is rewritten in place: the new text is drawn over a white box that hides the old.
        assertTrue("Precio nuevo del producto" in pageTexts(src).single())
        val content = String(reader(src).getPageContent(1), Charsets.ISO_8859_1)
        // In PDF content "1 1 1 rg" sets a white fill and Tj draws a string, so page 1's content
        // holds both the white box and the new line of text.
        assertTrue(content, "1 1 1 rg" in content && "(Precio nuevo del producto)Tj" in content)
    }

    @Test
    fun translateSendsThePagesTextToTheTranslator() {
        openTool("Traducir")
        // The translate tool opens its picker at once, so the PDF is picked without pressing a
        // button.
        pick(pdf("carta.pdf", "Primera hoja", "Segunda hoja", "Tercera hoja"))
        waitFor("Traducir PDF")
        // Limits the text to load to pages 2 and 3.
        field("Páginas (1-3)").performTextReplacement("2-3")
        // The load button is the one without a label, beside the pages field.
        compose.onNode(hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and !hasText("Traducir") and !hasText("Copiar")
            and !hasText("Detectar idioma") and !hasText("Español") and !hasContentDescription("Volver")).performClick()
        // Only pages 2 and 3 are loaded, so page 2's text shows and page 1's does not.
        waitFor("Segunda hoja", substring = true)
        assertFalse(shown("Primera hoja", substring = true))
        button("Copiar").performClick()
        val clipboard = context.getSystemService(android.content.ClipboardManager::class.java)!!
        // Copy puts the loaded text, page 3 included, on the clipboard.
        assertTrue("Tercera hoja" in clipboard.primaryClip!!.getItemAt(0).text)
        button("Traducir").performClick()
        // Translate starts another activity instead of translating in place; the next started
        // activity is that send intent.
        val sent = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The intent targets the translator app's package directly and carries the loaded text as
        // EXTRA_TEXT.
        assertEquals("com.google.android.apps.translate", sent.`package`)
        assertTrue("Segunda hoja" in sent.getStringExtra(Intent.EXTRA_TEXT)!!)
    }

    @Test
    fun scannerTurnsACameraPhotoOrPickedImageFilesIntoAPdf() {
        openTool("Escáner")
        button("Tomar foto").performClick()
        val shadow = shadowOf(compose.activity)
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        // The camera result carries a small bitmap in the "data" extra, as ACTION_IMAGE_CAPTURE
        // returns when no output Uri is given.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
        waitFor("PDF Created")
        // A camera photo is saved under the fixed name escaneado.pdf, with one page.
        assertEquals(1, reader(Uri.fromFile(File(context.filesDir, "escaneado.pdf"))).numberOfPages)
        // Closing the dialog closes the scanner.
        button("OK").performClick()
        // The tile is opened again, because confirming the dialog closed the scanner.
        tile("Escáner")
        button("Seleccionar imágenes").performClick()
        pick(png("c.png", 50, 50), png("d.png", 50, 70), png("e.png", 70, 50))
        button("Aplicar filtro").assertExists()
        // The count of the three picked files must show before the filter is applied.
        waitFor("3 imagenes seleccionadas")
        button("Aplicar filtro").performClick()
        waitFor("PDF Created")
        // Three images give a three-page PDF under the escaneado_ prefix.
        assertEquals(3, reader(Uri.fromFile(output(context.filesDir, "escaneado_"))).numberOfPages)
    }

    @Test
    fun converterImageTabMakesAPageOfTheImagesSize() {
        openTool("Conversor de formatos")
        button("Imagen → PDF").performClick()
        button("Seleccionar imágenes").performClick()
        // A single 300×200 image.
        pick(png("foto_viaje.png", 300, 200))
        tap("Convertir a PDF")
        waitFor("1 / 1")
        // The output is named after the image, foto_viaje.pdf, and saved in filesDir.
        val page = reader(Uri.fromFile(File(context.filesDir, "foto_viaje.pdf"))).getPageSize(1)
        // The page size in points equals the image size in pixels: 300 by 200.
        assertEquals(300f to 200f, page.width to page.height)
    }

    @Test
    fun markdownOpensATextFileAndSavesItAsMd() {
        // A Markdown file with a second-level heading and one list item.
        val file = File(context.cacheDir, "notas.md").apply { writeText("## Pendientes\n- leer") }
        openTool("Markdown")
        compose.onNode(hasClickAction() and hasContentDescription("Más")).performClick()
        button("Abrir archivo").performClick()
        pick(Uri.fromFile(file))
        // The text of the opened file appears in the editor field.
        compose.onNode(hasSetTextAction()).assertTextContains("## Pendientes", substring = true)
        // The preview renders the Markdown (Markwon) into a TextView: the heading without its marks.
        compose.onNode(hasContentDescription("Vista previa")).performClick()
        compose.waitForIdle()
        // Walks the view tree depth first and collects the text of every TextView, since the
        // preview is a classic View and not a Compose node.
        fun texts(view: View): List<String> = if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else listOfNotNull((view as? TextView)?.text?.toString())
        // The rendered heading starts with "Pendientes", without its "## ".
        assertTrue(texts(compose.activity.window.decorView).any { it.startsWith("Pendientes") })
        // Returns to the editor before exporting.
        compose.onNode(hasContentDescription("Editar")).performClick()
        compose.onNode(hasClickAction() and hasContentDescription("Más")).performClick()
        button("Exportar .md").performClick()
        // No name is typed, so the default name documento.md is used.
        button("Guardar").performClick()
        waitFor("Guardado en: Descargas/documento.md")
        // The saved bytes equal the text of the opened file exactly.
        assertEquals("## Pendientes\n- leer", context.contentResolver.openInputStream(download("documento.md"))!!.use { String(it.readBytes()) })
    }

    @Test
    fun searchAndReplaceOfAnAbsentWordEndsInAnError() {
        openTool("Buscar y reemplazar")
        button("Seleccionar PDF").performClick()
        pick(pdf("sin.pdf", "Nada que ver"))
        field("Buscar").performTextReplacement("ausente")
        // Unlike the replace test above, no search runs before the replace panel is opened.
        button("Reemplazar").performClick()
        tap("Reemplazar todo")
        button("Reemplazar todo en PDF").performClick()
        // Replacing a word that appears nowhere in the PDF ends in an error state whose message
        // names the word.
        waitFor("Error")
        compose.onNodeWithText("No se encontró \"ausente\" en el documento").assertExists()
    }
}
