/*
 * Drives PdfViewModel2 operations that report through toolResultState. Each test starts an
 * operation, waits with idleUntil until the state holds a result other than ExportStateLoading,
 * then opens the output Uri with iText. The stamp test checks both the extracted text and the raw
 * text matrix of a page. The compression test checks the size and filter of the page's image
 * XObject.
 */
package app.pdf2

import android.app.Application
import android.net.Uri
import app.pdf.PdfTestFiles.context
import app.pdf.PdfTestFiles.idleUntil
import app.pdf.PdfTestFiles.reader
import app.result.ExportStateLoading
import app.result.OperationResult
import app.result.SuccessResult
import com.itextpdf.text.Document
import com.itextpdf.text.Image
import com.itextpdf.text.pdf.PRStream
import com.itextpdf.text.pdf.PdfName
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

/** The operations that run through PdfViewModel2.runWithLoading: stamping an annotation, compression. */
@RunWith(RobolectricTestRunner::class)
class PdfViewModel2OperationsTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets its own view model and no
     * state carries over.
     */
    private val vm = PdfViewModel2(context as Application)

    private fun awaitResult(): OperationResult {
        // null means nothing has started and ExportStateLoading means the operation is still
        // running; any other value is the final result.
        idleUntil { vm.toolResultState.value.let { it != null && it !is ExportStateLoading } }
        return vm.toolResultState.value!!
    }

    @Test
    fun stampWritesTheUserTheDateAndTheNoteOnEveryPageTurned() {
        val src = app.pdf.PdfTestFiles.pdf("contrato.pdf", "Clausula primera", "Clausula segunda")
        // The arguments after the Uri are positional, in the order annotatePdf declares; the user
        // name, the "yyyy" date pattern and the note are the texts checked below.
        vm.annotatePdf(context, src, "Ana Ruiz", "yyyy", 0xFFFF0000.toInt(), 0.5f, 20f, 0f, 60f, 90, 0f, true, "APROBADO")
        val out = (awaitResult() as SuccessResult).uri!!
        // The output is named anotado.pdf, not after the source contrato.pdf.
        assertEquals("anotado.pdf", out.lastPathSegment)
        // Formats the current year with the same pattern, so the check matches the date the stamp
        // wrote.
        val year = java.text.SimpleDateFormat("yyyy").format(java.util.Date())
        app.pdf.PdfTestFiles.pageTexts(out).forEach { assertTrue(it, "Ana Ruiz" in it && year in it && "APROBADO" in it) }
        // 90° turn, the width halved by the 60° tilt: the text matrix is 0 0.5 -1 0.
        val content = String(reader(out).getPageContent(2), Charsets.ISO_8859_1)
        // A 90° turn has cos 0 and sin 1, which gives a = 0, b = 1, c = -1, d = 0. Scaling the
        // width by cos 60° = 0.5 turns b into 0.5. The last two numbers are the position and may
        // vary.
        assertTrue(content, Regex("""0 0\.5 -1 0 [\d.]+ [\d.]+ Tm""").containsMatchIn(content))
    }

    @Test
    fun compressionAtLowDpiReencodesImagesSmaller() {
        val file = File(context.cacheDir, "foto.pdf")
        // A 600×400 black JPEG kept in memory.
        val jpeg = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        val doc = Document()
        PdfWriter.getInstance(doc, file.outputStream())
        doc.open()
        // scaleToFit only sets the shown size to 300×200 points; the embedded image keeps its
        // 600×400 pixels.
        doc.add(Image.getInstance(jpeg.toByteArray()).apply { scaleToFit(300f, 200f) })
        doc.close()
        @Suppress("UNCHECKED_CAST")
        vm.runWithLoading(CompressPdfCoroutine(context, Uri.fromFile(file), vm, 72, null) as suspend () -> OperationResult)
        val result = awaitResult() as SuccessResult
        val out = reader(result.uri!!)
        // The image is found through page 1's /Resources /XObject dictionary, where the first key
        // is taken.
        val xobjects = out.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT)
        // The entry is resolved to the stream that carries the image dictionary.
        val image = PdfReader.getPdfObject(xobjects.get(xobjects.keys.first())) as PRStream
        // 72 dpi of 150: 600 x 400 px become 288 x 192, still a JPEG the page shows.
        assertEquals(288, image.getAsNumber(PdfName.WIDTH).intValue())
        assertEquals(192, image.getAsNumber(PdfName.HEIGHT).intValue())
        // DCTDecode is the JPEG filter, so the image was re-encoded as JPEG and not stored raw.
        assertEquals(PdfName.DCTDECODE, image.getAsName(PdfName.FILTER))
    }
}
