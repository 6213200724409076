/*
 * Checks what each export writes. A two-page PDF made by PdfTestFiles.pdf is exported to DOCX,
 * XLSX and text, and each result is read back with Apache POI or the content resolver. Markdown is
 * rendered by MarkdownPdfConverter into an iText Document that the test opens and closes itself.
 * Generated PNGs go through BuildPdfFromImagesAction, and Word and Excel files written with POI go
 * through exportOfficeToPdfTemp. Every result is found by its Uri and checked with pageTexts or
 * the Office readers, so only the written content is tested.
 */
package app.pdf

import android.net.Uri
import app.model.DocumentFormat
import app.pdf.PdfTestFiles.context
import app.pdf.PdfTestFiles.pageTexts
import app.pdf.PdfTestFiles.pdf
import app.pdf2.BuildPdfFromImagesAction
import app.pdf2.exportPdfAsDocx
import app.pdf2.exportPdfAsXlsx
import app.pdf2.exportPdfAsText
import app.result.ErrorResult
import app.result.SuccessResult
import com.itextpdf.text.Document
import com.itextpdf.text.pdf.PdfWriter
import kotlinx.coroutines.runBlocking
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

/** PDF to DOCX/XLSX/TXT, Markdown to PDF, images and Office documents to PDF: the written content. */
@RunWith(RobolectricTestRunner::class)
class ExportOperationsTest {

    private fun open(uri: Uri) = context.contentResolver.openInputStream(uri)!!

    @Test
    fun pdfTextIsExportedAsDocxXlsxAndTxt() = runBlocking {
        val src = pdf("informe.pdf", "Primera hoja", "Segunda hoja")
        // The cast makes a result that is not a success fail the test with a ClassCastException
        // before any content is checked.
        val docx = exportPdfAsDocx(context, src) as SuccessResult
        val paragraphs = XWPFDocument(open(docx.uri!!)).paragraphs.map { it.text }
        // Only containment is required, so a paragraph may hold extra text around the page text.
        assertTrue(paragraphs.any { "Primera hoja" in it } && paragraphs.any { "Segunda hoja" in it })
        val xlsx = exportPdfAsXlsx(context, src) as SuccessResult
        // The "Contenido" sheet is expected to hold each exported text in column 0 of its row;
        // getCell(0) on a row without that cell would throw.
        val cells = XSSFWorkbook(open(xlsx.uri!!)).getSheet("Contenido").map { it.getCell(0).stringCellValue }
        assertTrue("Primera hoja" in cells && "Segunda hoja" in cells)
        val txt = exportPdfAsText(context, src) as SuccessResult
        // The text export takes the base name of the source, so informe.pdf becomes informe.txt.
        assertEquals("informe.txt", txt.uri!!.lastPathSegment)
        val text = open(txt.uri!!).reader().readText()
        // Checks order: each "Página N" header must come before the text of page N.
        assertTrue(text.indexOf("Página 1") < text.indexOf("Primera hoja") && text.indexOf("Página 2") < text.indexOf("Segunda hoja"))
    }

    @Test
    fun markdownBecomesPdfWithHeadingListAndTable() {
        // One heading, bold text, a two-item list and a two-column table with one body row, so
        // each kind of block addBlocks handles is present.
        val md = "# Título\n\nTexto **fuerte**\n\n- uno\n- dos\n\n| A | B |\n|---|---|\n| c1 | c2 |\n"
        val file = File(context.cacheDir, "md.pdf")
        val doc = Document()
        // The writer must be attached before doc.open(), and doc.close() completes the file, so
        // the text is read only after close.
        PdfWriter.getInstance(doc, file.outputStream())
        doc.open()
        // The parse result goes straight to addBlocks, which adds its elements to the document
        // that is already open.
        MarkdownPdfConverter.instance.addBlocks(doc, MarkdownPdfConverter.parser.parse(md))
        doc.close()
        val text = pageTexts(Uri.fromFile(file)).joinToString("\n")
        // The bold marks are gone in "Texto fuerte", list items start with a bullet and two
        // spaces, and each table row comes out as its cells joined by a space; the part is also
        // the failure message, so a failure names the missing piece.
        for (part in listOf("Título", "Texto fuerte", "•  uno", "•  dos", "A B", "c1 c2")) assertTrue(part, part in text)
        // ensureExtension trims the name before it adds the extension: " notas " with "md" gives
        // "notas.md".
        assertEquals("notas.md", MarkdownPdfConverter.ensureExtension(" notas ", "md"))
    }

    @Test
    fun imagesBecomeOnePageEach() = runBlocking {
        // Two black PNGs of different shapes, 100×50 and 40×80, are written to the cache and
        // passed by file Uri.
        val images = listOf(100 to 50, 40 to 80).mapIndexed { i, (w, h) ->
            val file = File(context.cacheDir, "img$i.png")
            ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", file)
            Uri.fromFile(file)
        }
        // The action holds its inputs when it is built and runs when it is invoked with ().
        val result = BuildPdfFromImagesAction(context, "fotos.pdf", images)() as SuccessResult
        // One page per image, so two images give two pages.
        assertEquals(2, PdfTestFiles.reader(result.uri!!).numberOfPages)
        // An empty image list gives an ErrorResult, not an empty PDF.
        assertTrue(BuildPdfFromImagesAction(context, "vacio.pdf", emptyList())() is ErrorResult)
    }

    @Test
    fun officeDocumentsBecomeTemporaryPdfs() = runBlocking {
        val docxFile = File(context.cacheDir, "carta.docx")
        // One paragraph with one run holds the text that must reach the PDF.
        XWPFDocument().apply { createParagraph().createRun().setText("Hola desde Word") }.write(docxFile.outputStream())
        val fromWord = context.exportOfficeToPdfTemp(Uri.fromFile(docxFile), DocumentFormat.WORD)!!
        assertTrue("Hola desde Word" in pageTexts(Uri.fromFile(fromWord)).joinToString())

        val xlsxFile = File(context.cacheDir, "tabla.xlsx")
        val bytes = ByteArrayOutputStream()
        // The workbook is written to a byte buffer first, then the whole buffer goes to the file.
        XSSFWorkbook().apply { createSheet("Ventas").createRow(0).createCell(0).setCellValue("total") }.write(bytes)
        xlsxFile.writeBytes(bytes.toByteArray())
        val fromExcel = context.exportOfficeToPdfTemp(Uri.fromFile(xlsxFile), DocumentFormat.EXCEL)!!
        val text = pageTexts(Uri.fromFile(fromExcel)).joinToString()
        // The Excel export writes a sheet-name line, "Hoja: Ventas", as well as the cell text
        // "total".
        assertTrue("Hoja: Ventas" in text && "total" in text)
        // Formats other than Word and Excel give no file.
        assertEquals(null, context.exportOfficeToPdfTemp(Uri.fromFile(xlsxFile), DocumentFormat.POWERPOINT))
    }
}
