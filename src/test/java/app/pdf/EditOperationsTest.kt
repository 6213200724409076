/*
 * Robolectric tests that write small PDFs with iText or the PdfTestFiles helpers, run editing
 * operations on them and read the output back. Some operations are called directly, some through
 * runOperation, and two through PdfViewModel, polled with idleUntil until its state settles.
 */
package app.pdf

import android.net.Uri
import app.pdf.PdfTestFiles.context
import app.pdf.PdfTestFiles.pageTexts
import app.pdf.PdfTestFiles.pdf
import app.pdf.PdfTestFiles.reader
import app.pdf2.PdfViewModel
import app.pdf2.ReplaceTextAction
import app.pdf2.compressPdf
import app.pdf2.changePdfPageSize
import app.result.ErrorResult
import app.result.SuccessResult
import com.itextpdf.text.Document
import com.itextpdf.text.Rectangle
import com.itextpdf.text.pdf.PdfWriter
import com.itextpdf.text.pdf.TextField
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Form filling, redaction, find/replace, page size and compression on PDFs the tests write. */
@RunWith(RobolectricTestRunner::class)
class EditOperationsTest {

    /**
     * Writes a one-page form with two text fields 40 points apart: nombre spans x 50–250 and y
     * 700–720, and ciudad spans y 660–680.
     */
    private fun formPdf(): Uri {
        val file = File(context.cacheDir, "form.pdf")
        val doc = Document()
        val writer = PdfWriter.getInstance(doc, file.outputStream())
        doc.open()
        doc.add(com.itextpdf.text.Paragraph("Solicitud"))
        for ((i, name) in listOf("nombre", "ciudad").withIndex()) {
            writer.addAnnotation(TextField(writer, Rectangle(50f, 700f - 40 * i, 250f, 720f - 40 * i), name).textField)
        }
        // Closing the document finishes the file, so the URI is returned only once the file can be
        // read.
        doc.close()
        return Uri.fromFile(file)
    }

    @Test
    fun formFieldsAreListedAndTheValuesWritten() = runBlocking {
        val src = formPdf()
        val fields = listPdfFormFields(context, src)
        // The listing returns ciudad before nombre, the reverse of the order written, and the test
        // asserts this order.
        assertEquals(listOf("ciudad", "nombre"), fields.map { it.name })
        assertEquals("text", fields[0].type)
        val result = fillPdfForm(context, src, "relleno.pdf", mapOf("nombre" to "Ana", "ciudad" to "Lima")) as SuccessResult
        val text = pageTexts(result.uri!!).single()
        assertTrue("Ana" in text && "Lima" in text)
        // Flattened: the output has no fields left.
        assertTrue(reader(result.uri!!).acroFields.fields.isEmpty())
    }

    @Test
    fun redactionDrawsTheAreaWithItsSizeOverTheSource() = runBlocking {
        val src = pdf("carta.pdf", "Texto privado")
        // The first four numbers must reappear in the content stream as x y width height re, here
        // 70 100 150 40.
        val area = RedactArea(70f, 100f, 150f, 40f, "OCULTO", 1)
        val result = runOperation<Any>(RedactAreasCoroutine(context, src, "redactado.pdf", "", listOf(area), null, true))
        assertTrue(result is SuccessResult)
        // overwriteFile: the result is written back over the source document.
        val content = String(reader(src).getPageContent(1), Charsets.ISO_8859_1)
        // The content is decoded as ISO_8859_1, one char per byte, so the raw rectangle operator
        // can be found as text; on failure the message shows the whole content.
        assertTrue(content, "70 100 150 40 re" in content)
        assertTrue("OCULTO" in pageTexts(src).single())
        // An empty area list yields ErrorResult rather than a copy.
        assertTrue(runOperation<Any>(RedactAreasCoroutine(context, src, "r.pdf", "", emptyList<RedactArea>(), null, true)) is ErrorResult)
    }

    @Test
    fun replaceWritesTheNewTextAndReportsAMissingTerm() = runBlocking {
        val src = pdf("aviso.pdf", "Precio antiguo")
        val result = ReplaceTextAction(context, src, "antiguo", "nuevo", "", false)() as SuccessResult
        // The message begins with the match count, which is one here.
        assertTrue(result.message.startsWith("1 ocurrencia"))
        assertTrue("Precio nuevo" in pageTexts(result.uri!!).single())
        // A missing term must give an ErrorResult equal by value, so its exact wording is checked.
        assertEquals(ErrorResult("No se encontró \"ausente\" en el documento"),
            ReplaceTextAction(context, src, "ausente", "x", "", false)())
    }

    @Test
    fun pageSizeAndOrientationComeFromTheirOwnArguments() = runBlocking {
        val src = pdf("hoja.pdf", "contenido")
        // The page config screen's call: A3, landscape, result written back over the source.
        val vm = PdfViewModel()
        vm.changePageSize(context, src, true, "A3")
        // changePageSize finishes in the background, so the test polls until a result is set and
        // loading is over.
        PdfTestFiles.idleUntil { vm.result.value != null && !vm.loading.value }
        assertTrue((vm.result.value as SuccessResult).message.startsWith("Página configurada: A3 horizontal"))
        val size = reader(src).getPageSizeWithRotation(1)
        // A3 is 842 × 1191 points; landscape swaps them, so the width is 1191 and the height 842.
        assertEquals(1191f to 842f, size.width to size.height)
        val portrait = changePdfPageSize(context, pdf("hoja2.pdf", "x"), "Letter", "", false, true) as SuccessResult
        assertTrue(portrait.message.startsWith("Página configurada: Letter vertical"))
    }

    @Test
    fun compressionDoesNotAppendToTheOriginal() = runBlocking {
        // Twenty pages of text repeated 20 times give the compressor plenty of redundancy to
        // remove.
        val src = pdf("grande.pdf", *Array(20) { "Página de relleno número $it ".repeat(20) })
        val before = context.contentResolver.openInputStream(src)!!.use { it.readBytes().size }
        val result = compressPdf(context, src) as SuccessResult
        val after = context.contentResolver.openInputStream(result.uri!!)!!.use { it.readBytes().size }
        // On failure the message shows both byte sizes.
        assertTrue("$after < $before", after < before)
        assertEquals(20, reader(result.uri!!).numberOfPages)
    }

    @Test
    fun freeTextCopyGoesToDownloadsAndLeavesTheSource() = runBlocking {
        val src = pdf("nota.pdf", "Original")
        // The source bytes are read first so the last assertion can prove the source is
        // byte-for-byte unchanged.
        val before = File(src.path!!).readBytes()
        // The Long literal exceeds Int.MAX_VALUE, so toInt narrows it to a negative Int with the
        // same 32 bits.
        val texts = listOf(FreeText(0xFF000000.toInt(), "Añadido", 100f, 500f, 14f))
        val result = runOperation<Any>(AddFreeTextsTask(1, context, src, "", texts, null, false)) as SuccessResult
        assertEquals("1 texto(s) agregado(s)\nGuardado: Descargas/OptiSuitePDF/nota.pdf", result.message)
        assertTrue("Añadido" in pageTexts(result.uri!!).single())
        assertTrue(before.contentEquals(File(src.path!!).readBytes()))
    }

    @Test
    fun viewModelCountsPagesAndFindsTheSearchedText() {
        // Three pages, searched in lowercase: page 3 holds Gato, so a hit there shows that
        // matching ignores case.
        val src = pdf("buscar.pdf", "nada aquí", "el gato duerme", "otro Gato")
        val vm = PdfViewModel()
        vm.loadDocument(context, src)
        vm.search(context, src, "gato")
        // Loading and searching run asynchronously, so the test waits on both before reading
        // state.
        PdfTestFiles.idleUntil { vm.pageCount.value != 0 && vm.searchResults.value.isNotEmpty() }
        assertEquals(3, vm.pageCount.value)
        // Page numbers start at 1: the first page has no match, which gives 2 and 3.
        assertEquals(listOf(2, 3), vm.searchResults.value.map { it.first })
        // The snippet is the matched page's text framed by ellipses.
        assertEquals("...el gato duerme...", vm.searchResults.value[0].second)
    }
}
