/*
 * Runs the home tab's jobs end to end. Each test launches MainActivity through HomeApp, which also
 * answers the system pickers, then drives the screens with Compose test actions. It checks the
 * files the jobs write, usually the newest Downloads entry. The rule starts no activity because
 * HomeApp starts it itself, and closeApp ends it after every test. Buttons are found by text plus
 * a click action. Icon buttons with no text are found by their position beside a labelled node,
 * through buttonsBeside and tap.
 */
package app.ui.screens

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import app.pdf.PdfTestFiles
import app.pdf.getFileUri
import com.itextpdf.text.pdf.PdfName
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The home tab's jobs, each run from MainActivity with the files a picker returns. */
// A phone-sized screen, so the whole home list and the tool screens fit.
@Config(qualifiers = "w411dp-h891dp")
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * An empty rule gives the Compose test API without launching anything; HomeApp launches the
     * activity with its own Intent.
     */
    @get:Rule
    val compose = createEmptyComposeRule(MainThreadEffects.dispatcher())

    /**
     * Closes the activity this test launched before the next test starts its own.
     */
    @After
    fun closeApp() = HomeApp.closeOpen()

    /**
     * Checks whether any node matches instead of asserting, so it can serve as a waitUntil
     * condition while the text is still absent.
     */
    private fun shown(text: String, substring: Boolean = false) =
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

    /**
     * Polls for up to 20 s; a timeout fails the test.
     */
    private fun waitFor(text: String, substring: Boolean = false) =
        compose.waitUntil(20_000) { shown(text, substring) }

    /**
     * Text plus a click action, so a plain label with the same words as a button is not matched.
     */
    private fun button(text: String) = compose.onNode(hasText(text) and hasClickAction())

    /** The clickable nodes on the row of [text], left to right and top to bottom. */
    private fun buttonsBeside(text: String): List<Rect> {
        // The labelled node's bounds. Every clickable node whose vertical span covers their centre
        // line counts as being on its row.
        val row = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot
        // A clickable node with exactly the label's bounds is left out. Sorting by left, then top,
        // orders the row's controls from left to right.
        return compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().map { it.boundsInRoot }
            .filter { it.top <= row.center.y && it.bottom >= row.center.y && it != row }
            .sortedWith(compareBy({ it.left }, { it.top }))
    }

    /**
     * Clicks the root at the rectangle's centre, reaching a node known only by its bounds.
     */
    private fun tap(at: Rect) = compose.onRoot().performTouchInput { click(at.center) }

    @Test
    fun aPdfGivenAsTheIntentsDataOpensInTheViewerAndPagesToPageTwo() {
        val pdf = PdfTestFiles.pdf("dos_paginas.pdf", "uno", "dos")
        // Passing the PDF makes HomeApp launch with ACTION_VIEW and the Uri as data, as an outside
        // request to open the file would.
        val app = HomeApp(compose, pdf)
        compose.waitUntil(20_000) { compose.onAllNodes(hasContentDescription("Página 1")).fetchSemanticsNodes().isNotEmpty() }
        // The rightmost clickable node beside the page counter 1 / 2 is the control that moves to
        // page 2.
        tap(buttonsBeside("1 / 2").last())
        waitFor("2 / 2")
        compose.waitUntil(20_000) { compose.onAllNodes(hasContentDescription("Página 2")).fetchSemanticsNodes().isNotEmpty() }
        // Share hands the document to the chooser.
        compose.onNode(hasContentDescription("Compartir")).performClick()
        app.scenario.onActivity {
            // Share starts a chooser. The intent it wraps under EXTRA_INTENT must carry the opened
            // Uri as its EXTRA_STREAM.
            val send = shadowOf(it).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(pdf, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
        }
    }

    @Test
    fun aDocxOpenedThroughTheOfficePickerShowsAsAPdf() {
        val file = File(PdfTestFiles.context.cacheDir, "carta.docx")
        // A one-paragraph Word file, written with Apache POI into the cache directory.
        XWPFDocument().use { doc -> doc.createParagraph().createRun().setText("Hola desde Word"); file.outputStream().use(doc::write) }
        val app = HomeApp(compose)
        button("Abrir documento Office").performClick()
        app.pick(Uri.fromFile(file))
        // The viewer labels the document WORD, and the document then renders as a single page,
        // shown as 1/1.
        waitFor("WORD")
        compose.waitUntil(20_000) { compose.onAllNodes(hasContentDescription("Página 1")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("1/1").assertExists()
    }

    @Test
    fun recentsListTheOpenedFilesNewestFirstAndARowOpensItsDocument() {
        val first = PdfTestFiles.pdf("primero.pdf", "a")
        val second = PdfTestFiles.pdf("segundo.pdf", "b")
        val app = HomeApp(compose)
        // Scrolling to the empty-list text also asserts that the recents start empty after
        // HomeApp's cleared start.
        app.scrollTo("Sin archivos recientes")
        for (pdf in listOf(first, second)) {
            // The Office picker also takes a PDF. Each file is opened and then left again with
            // Volver.
            button("Abrir documento Office").performClick()
            app.pick(pdf)
            waitFor("1/1")
            compose.onNode(hasContentDescription("Volver") and hasClickAction()).performClick()
            compose.waitForIdle()
        }
        app.scrollTo("primero.pdf")
        val top = { name: String -> compose.onNodeWithText(name).fetchSemanticsNode().boundsInRoot.top }
        // A smaller top means higher on screen: the file opened second must be listed above the
        // first.
        assertTrue(top("segundo.pdf") < top("primero.pdf"))
        compose.onNodeWithText("primero.pdf").performClick()
        // A recent row opens its document: the viewer shows the file's name and its single page.
        waitFor("primero.pdf")
        waitFor("1/1")
    }

    @Test
    fun signStampsTheDrawnSignatureOnTheLastPageAndSavesItToDownloads() {
        val pdf = PdfTestFiles.pdf("contrato.pdf", "uno", "dos")
        val app = HomeApp(compose)
        compose.onNodeWithText("Firmar PDF").performClick()
        app.pick(pdf)
        button("Dibujar firma").performClick()
        val pad = compose.onNodeWithText("Usar firma").fetchSemanticsNode().boundsInRoot
        // The stroke is drawn from 120 px to 40 px above the Usar firma button, in root
        // coordinates taken from that button's bounds.
        compose.onRoot().performTouchInput { swipe(Offset(pad.left + 20f, pad.top - 120f), Offset(pad.left + 200f, pad.top - 40f)) }
        button("Usar firma").performClick()
        waitFor("Firma capturada")
        button("Aplicar firma y guardar").performClick()
        waitFor("Firma aplicada", substring = true)
        // The signed PDF is read back from the newest Downloads entry.
        val reader = PdfTestFiles.reader(app.lastDownload())
        // Counts a page's XObjects, taking a missing XObject dictionary as zero.
        val images = { page: Int ->
            reader.getPageN(page).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT)?.keys?.size ?: 0
        }
        assertEquals(2, reader.numberOfPages)
        // Page 1 stays free of images, while page 2, the last page, carries the stamp.
        assertEquals(0, images(1))
        assertTrue(images(2) > 0)
    }

    @Test
    fun compressWritesANoLargerPdfWithTheSamePagesToDownloads() {
        val pdf = PdfTestFiles.pdf("informe.pdf", "a", "b", "c")
        val size = File(pdf.path!!).length()
        val app = HomeApp(compose)
        compose.onNodeWithText("Comprimir").performClick()
        app.pick(pdf)
        // Máxima compresión selects the strongest level the screen offers.
        compose.onNodeWithText("Máxima compresión").performClick()
        button("Comprimir PDF").performClick()
        // Either message counts as a finished job.
        compose.waitUntil(20_000) { shown("Comprimido:", true) || shown("Archivo ya optimizado", true) }
        val out = app.lastDownload()
        assertEquals(3, PdfTestFiles.reader(out).numberOfPages)
        // The Downloads entry is a MediaStore Uri, so it is read through the content resolver. Its
        // size may not exceed the source's.
        assertTrue(app.context.contentResolver.openInputStream(out)!!.use { it.readBytes().size } <= size)
    }

    @Test
    fun mergeJoinsThePdfsInTheChosenOrderUnderTheGivenName() {
        val first = PdfTestFiles.pdf("a.pdf", "Primero")
        val second = PdfTestFiles.pdf("b.pdf", "Segundo")
        val app = HomeApp(compose)
        compose.onNodeWithText("Combinar").performClick()
        // The first picker gets a.pdf; Añadir PDFs opens another picker for b.pdf.
        app.pick(first)
        button("Añadir PDFs").performClick()
        app.pick(second)
        // b.pdf's first arrow moves it up.
        tap(buttonsBeside("b.pdf").first())
        // The output name goes into the only editable text node. No extension is typed, and the
        // saved file is unidos.pdf.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText)).performTextInput("unidos")
        button("Combinar 2 PDFs").performClick()
        waitFor("Combinados 2 archivos", substring = true)
        button("Guardar").performClick()
        waitFor("Guardado en: Descargas/unidos.pdf")
        // b.pdf was moved up, so its page leads.
        assertEquals(listOf("Segundo", "Primero"), PdfTestFiles.pageTexts(app.lastDownload()))
    }

    @Test
    fun ocrReadsAPdfsFirstPageAndAnImageAndSavesTheTextAsTxt() {
        val image = File(PdfTestFiles.context.cacheDir, "nota.png")
        val picture = BufferedImage(900, 220, BufferedImage.TYPE_INT_RGB)
        picture.createGraphics().run {
            color = Color.WHITE; fillRect(0, 0, 900, 220)
            // White background with FACTURA drawn in black, 96 pt sans-serif bold, at baseline
            // 150.
            color = Color.BLACK; font = Font(Font.SANS_SERIF, Font.BOLD, 96); drawString("FACTURA", 60, 150)
            dispose()
        }
        ImageIO.write(picture, "png", image)
        val app = HomeApp(compose)
        compose.onNodeWithText("OCR").performClick()
        // First the PDF picked on the home screen: the text of its first page.
        app.pick(getFileUri(app.context, File(PdfTestFiles.pdf("otro.pdf", "RECIBO", "x").path!!)))
        button("Extraer texto").performClick()
        // RECIBO is on page 1, the page whose text is expected.
        waitFor("RECIBO", substring = true)
        // Cambiar opens another picker to replace the chosen file.
        button("Cambiar").performClick()
        // Through the app's FileProvider, which gives the image its MIME type as a picker does.
        app.pick(getFileUri(app.context, image))
        button("Extraer texto").performClick()
        waitFor("Texto extraído")
        waitFor("FACTURA", substring = true)
        button("Guardar .txt").performClick()
        // The row comes before its bytes: wait for the saved text.
        compose.waitUntil(20_000) {
            // runCatching and orEmpty turn a failed query or unreadable stream into another round
            // of waiting, until the file holds FACTURA.
            runCatching { app.context.contentResolver.openInputStream(app.lastDownload())!!.use { String(it.readBytes()) } }.getOrNull().orEmpty().contains("FACTURA")
        }
    }
}
