/*
 * Runs each PDF tool end to end from MainActivity's tools tab under Robolectric and the Compose
 * test rule. show opens the tab and tile scrolls to a tool and taps it. The app then starts a
 * picker, which pick or answer answer with a result. The tool runs in the PdfViewModel kept for
 * the activity, and result and success read its outcome. until polls with waitForIdle, which runs
 * the main looper and the effect dispatcher, up to 150 times, 100 ms apart. Outputs are checked by
 * reading them back with iText, Apache POI or MediaStore.
 */
package app.ui.screens

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintDocumentAdapter
import android.provider.MediaStore
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import app.pdf.PdfTestFiles.context
import app.pdf.PdfTestFiles.pageTexts
import app.pdf.PdfTestFiles.pdf
import app.pdf.PdfTestFiles.reader
import androidx.datastore.preferences.core.edit
import app.pdf.getLicenseStore2
import app.pdf.keyInstallTs
import app.pdf2.PdfViewModel
import app.pdf2.PdfViewModel2
import com.optisuite.officepro.MainActivity
import kotlinx.coroutines.runBlocking
import app.result.ExportStateLoading
import app.result.SuccessResult
import com.itextpdf.text.Document
import com.itextpdf.text.Paragraph
import com.itextpdf.text.Rectangle
import com.itextpdf.text.pdf.PdfWriter
import com.itextpdf.text.pdf.TextField
import java.io.File
import org.apache.poi.xwpf.extractor.XWPFWordExtractor
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.ShadowPrintManager

/** The tools tab's jobs from MainActivity: the tab, the tile, the real pickers, the output file. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ToolsScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>(MainThreadEffects.dispatcher())
    private val activity get() = compose.activity
    /**
     * Looked up again on each read from the activity's ViewModelProvider, which returns the one
     * instance it keeps for that activity.
     */
    private val vm: PdfViewModel get() = ViewModelProvider(compose.activity)[PdfViewModel::class.java]

    /** A state write left unapplied at the end of a test would hold every later test's Compose. */
    @After
    fun idle() = compose.waitForIdle()

    /** The tools tab, once the licence state is read. */
    private fun show() {
        compose.onNodeWithText("Herramientas").performClick()
        until { compose.onAllNodesWithText("Herramientas PDF").fetchSemanticsNodes().isNotEmpty() }
    }

    private fun tile(label: String) {
        // A tile below the fold has no clickable node until it is scrolled into view. onNode fails
        // when more than one node matches, so the tab must have exactly one scrollable node.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(label))
        compose.onNodeWithText(label).performClick()
    }

    /** Answers the picker the app just started with [data]. */
    private fun answer(data: Intent) {
        val shadow = shadowOf(activity)
        // Robolectric records startActivityForResult instead of launching anything.
        // nextStartedActivityForResult takes the recorded request, and receiveResult delivers the
        // result with that request's code. If no picker was started, the intent lookup throws.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, data)
        // Lets the result callback and the recomposition it causes finish before the test goes on.
        compose.waitForIdle()
    }

    private fun pick(uri: Uri) = answer(Intent().setData(uri))

    /**
     * Matches nodes whose semantics Role is Button. This tells a dialog's button apart from a
     * title or a choice with the same words.
     */
    private val button = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

    private fun dialogButton(label: String): SemanticsNodeInteraction {
        // The dialog ancestor is required because the same label, such as Rotar, is also a tile on
        // the screen behind the dialog.
        val matcher = hasText(label) and button and hasAnyAncestor(isDialog())
        // The dialog can open only after asynchronous work ends, so the test waits for it instead
        // of asserting at once.
        until { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
        return compose.onNode(matcher)
    }

    /** Waits (running the main looper) until [done]. */
    private fun until(done: () -> Boolean) {
        // 150 rounds of 100 ms sleeps, about 15 s plus the idle waits, pass before the test fails
        // with "timed out".
        repeat(150) {
            compose.waitForIdle()
            if (done()) return
            Thread.sleep(100)
        }
        error("timed out")
    }

    private fun result() = compose.finishedResult(vm)

    /**
     * Fails with a cast error when the tool ended with anything but a SuccessResult.
     */
    private fun success() = result() as SuccessResult

    /**
     * The bytes saved to Descargas under a name starting with [prefix], once they can be read and
     * are [written] (the row comes before its bytes).
     */
    private fun downloaded(prefix: String, written: (ByteArray) -> Boolean): ByteArray {
        val collection = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        var bytes: ByteArray? = null
        until {
            // Each round reads the first row whose display name starts with prefix. An empty query
            // makes getLong throw, and runCatching turns that, or an unreadable stream, into null,
            // so the round simply repeats. In LIKE, an underscore matches any one character, so
            // texto_extraido_ also matches names with other characters in those places.
            bytes = runCatching {
                val id = context.contentResolver.query(collection, arrayOf(MediaStore.Downloads._ID), "${MediaStore.Downloads.DISPLAY_NAME} LIKE ?", arrayOf("$prefix%"), null)!!.use { it.moveToFirst(); it.getLong(0) }
                context.contentResolver.openInputStream(Uri.withAppendedPath(collection, id.toString()))!!.use { it.readBytes() }
            }.getOrNull()
            // A round ends only when bytes were read and written accepts them.
            bytes?.let(written) == true
        }
        // Non-null here, because until returns only after written has accepted a read.
        return bytes!!
    }

    /** The intent the app started last (the one a chooser wraps). */
    private fun started(): Intent = shadowOf(activity).nextStartedActivity.let { it.getParcelableExtra(Intent.EXTRA_INTENT) ?: it }

    @Test
    fun rotateTurnsEveryPageAndTheResultIsOpenedSharedAndSaved() {
        show()
        tile("Rotar")
        pick(pdf("rot.pdf", "uno", "dos"))
        dialogButton("Rotar").performClick()
        val uri = success().uri!!
        val out = reader(uri)
        // iText numbers pages from 1, hence 1..numberOfPages. Both pages must report a rotation of
        // 90.
        assertEquals(listOf(90, 90), (1..out.numberOfPages).map { out.getPageRotation(it) })
        compose.onNodeWithText("Listo").assertExists()
        // The result dialog's actions.
        dialogButton("Abrir").performClick()
        started().let { assertEquals(Intent.ACTION_VIEW to uri, it.action to it.data) }
        dialogButton("Compartir").performClick()
        assertEquals(uri, started().getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        dialogButton("Guardar en Descargas").performClick()
        // The saved copy is looked up by the output's last path segment as a name prefix, and it
        // must hold exactly the output's bytes.
        val bytes = context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        downloaded(uri.lastPathSegment!!) { it.contentEquals(bytes) }
    }

    @Test
    fun splitExtractsTheChosenRange() {
        show()
        tile("Dividir")
        pick(pdf("four.pdf", "p1", "p2", "p3", "p4"))
        // The dialog opens once the page count is read, with the whole document as the range.
        dialogButton("Dividir")
        compose.onNodeWithText("Páginas del PDF: 4").assertExists()
        // hasText also matches a field's label, so Desde and Hasta pick out the two range fields.
        compose.onNode(hasSetTextAction() and hasText("Desde")).performTextReplacement("2")
        compose.onNode(hasSetTextAction() and hasText("Hasta")).performTextReplacement("3")
        // Pages 2 to 3 inclusive: 3 − 2 + 1 = 2 pages.
        compose.onNodeWithText("Se extraerán 2 página(s)").assertExists()
        dialogButton("Dividir").performClick()
        // Of the pages p1 to p4, pages 2 and 3 carry p2 and p3.
        assertEquals(listOf("p2", "p3"), pageTexts(success().uri!!))
    }

    @Test
    fun protectThenUnlockRoundTrips() {
        show()
        tile("Proteger / Desbloquear")
        pick(pdf("secret.pdf", "secreto"))
        // onNode fails on more than one match, so the password field must be the only text field
        // here.
        compose.onNode(hasSetTextAction()).performTextReplacement("clave1")
        dialogButton("Proteger").performClick()
        val locked = success().uri!!
        // Reading needs the password bytes, and the reader still reports the file as encrypted.
        assertTrue(reader(locked, "clave1".toByteArray()).isEncrypted)
        // Closes the result dialog so the tile can be tapped again.
        dialogButton("Aceptar").performClick()

        tile("Proteger / Desbloquear")
        // The locked output itself is picked as the input.
        pick(locked)
        // Desbloquear is both a mode choice and the confirm button. Excluding the Button role
        // selects the choice.
        compose.onNode(hasText("Desbloquear") and hasAnyAncestor(isDialog()) and !button).performClick()
        compose.onNode(hasSetTextAction()).performTextReplacement("clave1")
        dialogButton("Desbloquear").performClick()
        val open = success().uri!!
        assertFalse(reader(open).isEncrypted)
        assertEquals(listOf("secreto"), pageTexts(open))
    }

    @Test
    fun fillFormWritesTheFieldValues() {
        // Builds a one-page PDF with two text form fields, nombre at y 700 and ciudad at y 650,
        // each 200 by 20 points.
        val file = File(context.cacheDir, "form.pdf")
        val doc = Document()
        val writer = PdfWriter.getInstance(doc, file.outputStream())
        doc.open()
        doc.add(Paragraph("Formulario"))
        listOf("nombre" to 700f, "ciudad" to 650f).forEach { (name, y) ->
            writer.addAnnotation(TextField(writer, Rectangle(100f, y, 300f, y + 20f), name).textField)
        }
        doc.close()
        show()
        tile("Rellenar formulario")
        pick(Uri.fromFile(file))
        // The inputs exist only after the view model has read both fields.
        until { vm.formFields.value.size == 2 }
        compose.onNodeWithText("2 campos").assertExists()
        // The fields are filled in screen order. The check below needs only both values in the
        // text, not which field holds which.
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("Ana")
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("Lima")
        compose.onNode(hasText("Guardar") and button).performClick()
        // The filled form is flattened: the values become page text.
        val text = pageTexts(success().uri!!).single()
        // The page text is used as the failure message.
        assertTrue(text, "Ana" in text && "Lima" in text)
        compose.onNodeWithText("¡Formulario guardado!").assertExists()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's height, so the apply button is on screen
    fun pageSizeA3LandscapeChangesThePageBoxes() {
        show()
        tile("Configuración de página")
        pick(pdf("size.pdf", "uno", "dos"))
        compose.onNodeWithText("Horizontal").performClick()
        compose.onNodeWithText("A3").performClick()
        compose.onNode(hasText("Aplicar") and button).performClick()
        val out = reader(success().uri!!)
        // A3 is 842 by 1191 points. Landscape swaps these, so each page must report 1191 wide and
        // 842 high with its rotation applied.
        assertEquals(listOf(1191f to 842f, 1191f to 842f), (1..out.numberOfPages).map { out.getPageSizeWithRotation(it).let { r -> r.width to r.height } })
    }

    @Test
    fun textToolFindsAWordOnItsPageAndExtractsTheText() {
        show()
        tile("Texto PDF")
        pick(pdf("words.pdf", "alfa", "beta gamma", "delta"))
        compose.onNode(hasSetTextAction()).performTextReplacement("gamma")
        // The search button is the icon button beside the field (close and clear have labels).
        compose.onNode(button and !hasContentDescription("Cerrar") and !hasContentDescription("Limpiar") and !hasText("Buscar")).performClick()
        until { vm.searchResults.value.isNotEmpty() }
        compose.onNodeWithText("Pág. 2").assertExists()
        // The first element of each result is its page number. gamma is only on the second page.
        assertEquals(listOf(2), vm.searchResults.value.map { it.first })

        compose.onNodeWithText("Extraer texto").performClick()
        until { vm.extractedText.value.isNotEmpty() }
        compose.onNodeWithText("delta", substring = true).assertExists()
        compose.onNodeWithText("Guardar .txt").performClick()
        // The .txt file is found by name prefix and accepted once it holds delta, the last page's
        // text.
        downloaded("texto_extraido_") { "delta" in String(it) }
        compose.onNodeWithText("Compartir").performClick()
        // Sharing sends the extracted text, which includes gamma from page 2.
        assertTrue("gamma" in started().getStringExtra(Intent.EXTRA_TEXT)!!)
        compose.onNodeWithText("Traducir").performClick()
        // Translating targets the translate app's package and carries the text, including alfa
        // from page 1.
        started().let { assertEquals("com.google.android.apps.translate" to true, it.`package` to ("alfa" in it.getStringExtra(Intent.EXTRA_TEXT)!!)) }

        // Opened again on another PDF, the tool extracts that PDF's text.
        compose.onNodeWithContentDescription("Cerrar").performClick()
        tile("Texto PDF")
        pick(pdf("limon.pdf", "limon"))
        compose.onNodeWithText("Extraer texto").performClick()
        until { "limon" in vm.extractedText.value }
        compose.onNodeWithText("limon", substring = true).assertExists()
        // The earlier document's delta must be gone, which shows the text was replaced and not
        // added to.
        assertFalse(vm.extractedText.value, "delta" in vm.extractedText.value)
    }

    @Test
    fun metadataShowsThePagesAndTitle() {
        val file = File(context.cacheDir, "meta.pdf")
        val doc = Document()
        PdfWriter.getInstance(doc, file.outputStream())
        doc.addTitle("Informe anual")
        doc.open()
        // Three pages split by newPage, with Informe anual as the title. The screen must show both
        // the page count and the title.
        doc.add(Paragraph("uno")); doc.newPage(); doc.add(Paragraph("dos")); doc.newPage(); doc.add(Paragraph("tres"))
        doc.close()
        show()
        tile("Metadatos del PDF")
        pick(Uri.fromFile(file))
        until { vm.documentInfo.value != null }
        compose.onNodeWithText("3 página(s)").assertExists()
        compose.onNodeWithText("Informe anual").assertExists()
    }

    @Test
    fun exportWritesADocxHoldingTheText() {
        show()
        // The document a tool loaded is the one exported.
        tile("Dividir")
        pick(pdf("export.pdf", "texto exportado"))
        // Cancelling leaves the loaded document in the view model without splitting it.
        dialogButton("Cancelar").performClick()
        tile("Exportar Documento")
        compose.onNodeWithText("DOCX").performClick()
        // The Exportar button can be below the fold, hence the scroll before the click.
        compose.onNode(hasText("Exportar") and button).performScrollTo().performClick()
        val dest = File(context.cacheDir, "salida.docx")
        // This second pick answers the save-location picker with a file URI in the cache.
        pick(Uri.fromFile(dest))
        // exportState is null or ExportStateLoading until the export ends.
        until { vm.exportState.value.let { it != null && it !is ExportStateLoading } }
        assertTrue(vm.exportState.value is SuccessResult)
        // Apache POI reads the written DOCX back to find the exported text.
        val text = XWPFWordExtractor(XWPFDocument(dest.inputStream())).text
        assertTrue(text, "texto exportado" in text)
    }

    @Test
    @Config(shadows = [ShadowPrintManager::class])
    fun printHandsAJobToThePrintManager() {
        show()
        tile("Imprimir")
        pick(pdf("print.pdf", "imprimir"))
        until { ShadowPrintManager.jobNames.isNotEmpty() }
        // The app names its print job Documento.
        assertEquals(listOf("Documento"), ShadowPrintManager.jobNames)
        // The print service reads the document from the adapter.
        val printed = File(context.cacheDir, "printed.pdf")
        ParcelFileDescriptor.open(printed, ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_WRITE_ONLY).use {
            // Plays the print service. It asks the adapter for all pages into a new write-only
            // file, with a callback that ignores the outcome.
            ShadowPrintManager.adapters.single().onWrite(arrayOf(PageRange.ALL_PAGES), it, CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {})
        }
        // The printed file must hold the picked PDF's single page.
        assertEquals(listOf("imprimir"), pageTexts(Uri.fromFile(printed)))
    }

    @Test
    fun mergeAndCompressFromTheToolsTab() {
        show()
        tile("Combinar")
        val a = pdf("a.pdf", "A1", "A2")
        val b = pdf("b.pdf", "B1")
        // Choosing several files returns ClipData: a is the first item and b is added after it.
        // The merge keeps that order, giving A1, A2, B1.
        answer(Intent().apply { clipData = ClipData.newRawUri("", a).apply { addItem(ClipData.Item(b)) } })
        assertEquals(listOf("A1", "A2", "B1"), pageTexts(success().uri!!))
        dialogButton("Aceptar").performClick()

        tile("Comprimir")
        pick(a)
        // Compressing keeps both pages' text.
        assertEquals(listOf("A1", "A2"), pageTexts(success().uri!!))
    }

    @Test
    fun afterTheTrialOnlyFreeToolsOpen() {
        val store = context.getLicenseStore2()
        try {
            // Moves the install time back 8 × 24 × 3,600,000 ms = 691,200,000 ms, eight days,
            // which must end access.
            runBlocking { store.edit { it[keyInstallTs] = System.currentTimeMillis() - 8 * 24 * 3600_000L } }
            val shell = ViewModelProvider(compose.activity)[PdfViewModel2::class.java]
            // Waits until the shell view model has read the earlier install time.
            until { !shell.isAccessAllowed() }
            show()
            tile("Rotar")
            // Rotar still starts its picker after the trial.
            assertTrue(shadowOf(activity).nextStartedActivityForResult != null)
            tile("Combinar")
            compose.onNode(hasText("Activar licencia") and hasAnyAncestor(isDialog())).assertExists()
            // Null proves Combinar started no picker, since Rotar's request was already taken at
            // the earlier check.
            assertNull(shadowOf(activity).nextStartedActivityForResult)
        } finally {
            // Clears the whole store so later tests start with no install time.
            runBlocking { store.edit { it.clear() } }
        }
    }
}
