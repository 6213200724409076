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
    private val vm = PdfViewModel2(context as Application)

    private fun awaitResult(): OperationResult {
        idleUntil { vm.ocrResultState.value.let { it != null && it !is ExportStateLoading } }
        return vm.ocrResultState.value!!
    }

    @Test
    fun annotateHighlightsTheAreaAndSavesACopyToDownloads() {
        val src = app.pdf.PdfTestFiles.pdf("informe.pdf", "Texto", "Segunda")
        val before = File(src.path!!).readBytes()
        vm.annotatePdf(context, src, "highlight", "", 2, 50f, 600f, 200f, 20f, 0xFFFFEB3B.toInt(), 12f, true, "")
        val result = awaitResult() as SuccessResult
        assertEquals("Anotación añadida en página 2\nGuardado: Descargas/OptiSuitePDF/informe.pdf", result.message)
        val content = String(reader(result.uri!!).getPageContent(2), Charsets.ISO_8859_1)
        assertTrue(content, "50 600 200 20 re" in content && " gs" in content)
        assertTrue(before.contentEquals(File(src.path!!).readBytes()))
    }

    @Test
    fun stampWritesItsTextOnThePageInPlace() {
        val src = app.pdf.PdfTestFiles.pdf("contrato.pdf", "Clausula primera")
        vm.annotatePdf(context, src, "text", "APROBADO", 1, 72f, 500f, 200f, 30f, 0xFFFF0000.toInt(), 18f, false, "")
        assertTrue(awaitResult() is SuccessResult)
        assertTrue("APROBADO" in app.pdf.PdfTestFiles.pageTexts(src).single())
    }

    @Test
    fun compressionAtLowDpiReencodesImagesSmaller() {
        val file = File(context.cacheDir, "foto.pdf")
        val jpeg = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        val doc = Document()
        PdfWriter.getInstance(doc, file.outputStream())
        doc.open()
        doc.add(Image.getInstance(jpeg.toByteArray()).apply { scaleToFit(300f, 200f) })
        doc.close()
        @Suppress("UNCHECKED_CAST")
        vm.runWithLoading(CompressPdfCoroutine(context, Uri.fromFile(file), vm, 72, null) as suspend () -> OperationResult)
        val result = awaitResult() as SuccessResult
        val out = reader(result.uri!!)
        val xobjects = out.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT)
        val image = PdfReader.getPdfObject(xobjects.get(xobjects.keys.first())) as PRStream
        // 72 dpi of 150: 600 x 400 px become 288 x 192, still a JPEG the page shows.
        assertEquals(288, image.getAsNumber(PdfName.WIDTH).intValue())
        assertEquals(192, image.getAsNumber(PdfName.HEIGHT).intValue())
        assertEquals(PdfName.DCTDECODE, image.getAsName(PdfName.FILTER))
    }
}
