/*
 * Helpers the Robolectric tests share. They write input PDFs into the application cache and read
 * results back through the content resolver with iText. idleUntil drives the main looper for code
 * that posts its results there.
 */
package app.pdf

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.itextpdf.text.Document
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfWriter
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import java.io.File

/** Small input files the tests write, and the output read back. */
object PdfTestFiles {
    /**
     * A getter, so each use asks ApplicationProvider again for the current test's application.
     */
    val context: Context get() = ApplicationProvider.getApplicationContext()

    /** A PDF with one page per text, written with iText; returns its file Uri. */
    fun pdf(name: String, vararg pages: String): Uri {
        val file = File(context.cacheDir, name)
        val doc = Document()
        PdfWriter.getInstance(doc, file.outputStream())
        doc.open()
        pages.forEachIndexed { i, text ->
            if (i > 0) doc.newPage()
            doc.add(Paragraph(text))
        }
        // Closing the document finishes the file before its Uri is handed out.
        doc.close()
        return Uri.fromFile(file)
    }

    /** Opens a result Uri (file:// or the app's FileProvider content://). */
    fun reader(uri: Uri, password: ByteArray? = null): PdfReader =
        context.contentResolver.openInputStream(uri)!!.use { if (password == null) PdfReader(it) else PdfReader(it, password) }

    fun pageTexts(uri: Uri): List<String> {
        val reader = reader(uri)
        // iText numbers pages from 1, so 1..numberOfPages yields one string per page, in order;
        // the reader is closed after extraction.
        return (1..reader.numberOfPages).map { PdfTextExtractor.getTextFromPage(reader, it) }.also { reader.close() }
    }

    /** Runs the main looper until [done] holds (work on Dispatchers.IO finishes meanwhile), 10 s at most. */
    fun idleUntil(done: () -> Boolean) {
        // 500 rounds with a 20 ms sleep give the 10 s limit.
        repeat(500) {
            if (done()) return
            // Runs the tasks queued on the paused main looper, so posted state updates take
            // effect.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
