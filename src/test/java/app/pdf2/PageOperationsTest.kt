/*
 * Runs the split, merge, protect and unlock actions directly on small PDFs from PdfTestFiles.pdf,
 * each page holding one short text. The page texts of each result are compared with the expected
 * order. Each action is built with its inputs and run by invoking it. A success is taken by
 * casting to SuccessResult, and failures are compared as ErrorResult values.
 */
package app.pdf2

import app.pdf.PdfTestFiles.context
import app.pdf.PdfTestFiles.pageTexts
import app.pdf.PdfTestFiles.pdf
import app.pdf.PdfTestFiles.reader
import app.result.ErrorResult
import app.result.SuccessResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Split, merge, protect/unlock: the page and password rules, on PDFs the tests write. */
@RunWith(RobolectricTestRunner::class)
class PageOperationsTest {

    @Test
    fun splitClampsTheRangeToTheDocument() = runBlocking {
        val src = pdf("five.pdf", "p1", "p2", "p3", "p4", "p5")
        // Start 0 and end 50 are clamped to pages 1 and 5, so all five pages come out.
        val all = ExtractPdfRangeAction(context, src, 0, 50)() as SuccessResult
        assertEquals(listOf("p1", "p2", "p3", "p4", "p5"), pageTexts(all.uri!!))
        // An end before the start gives the start page alone.
        val one = ExtractPdfRangeAction(context, src, 4, 2)() as SuccessResult
        assertEquals(listOf("p4"), pageTexts(one.uri!!))
    }

    @Test
    fun mergeKeepsTheListOrderAndNeedsTwoFiles() = runBlocking {
        val a = pdf("a.pdf", "A1", "A2")
        val b = pdf("b.pdf", "B1")
        // b is passed before a, so B1 comes first: pages follow the list order, not the file
        // names.
        val merged = MergePdfAction(context, listOf(b, a))() as SuccessResult
        assertEquals(listOf("B1", "A1", "A2"), pageTexts(merged.uri!!))
        // A single file is refused with an ErrorResult.
        assertTrue(MergePdfAction(context, listOf(a))() is ErrorResult)
    }

    @Test
    fun unlockNeedsThePasswordTheDocumentWasProtectedWith() = runBlocking {
        val protected = ProtectPdfAction(context, pdf("secret.pdf", "secreto"), "clave1")() as SuccessResult
        // Opened with the user password, the output reports that it is encrypted.
        assertTrue(reader(protected.uri!!, "clave1".toByteArray()).isEncrypted)
        val wrong = UnlockPdfAction(context, protected.uri!!, "otra")()
        // assertEquals relies on ErrorResult equality, so the exact message text is part of the
        // test.
        assertEquals(ErrorResult("Contraseña incorrecta o PDF no cifrado"), wrong)
        // The user password alone opens and unlocks it.
        val open = UnlockPdfAction(context, protected.uri!!, "clave1")() as SuccessResult
        // Read with no password, the unlocked output is no longer encrypted and keeps the page
        // text.
        assertFalse(reader(open.uri!!).isEncrypted)
        assertEquals(listOf("secreto"), pageTexts(open.uri!!))
    }
}
