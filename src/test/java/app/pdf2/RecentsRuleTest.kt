/*
 * Checks the recent-documents rule of PdfViewModel2: at most twenty entries, newest first, each
 * Uri once.
 */
package app.pdf2

import android.app.Application
import android.net.Uri
import app.model.DocumentFormat
import app.pdf.PdfTestFiles.context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecentsRuleTest {
    @Test
    fun recentsKeepTheTwentyNewestOnceEachNewestFirst() {
        val vm = PdfViewModel2(context as Application)
        // 21 Uris, 0 to 20, one more than the list keeps.
        val uris = (0..20).map { Uri.parse("content://docs/$it.pdf") }
        uris.forEach { vm.addDocument(it, it.lastPathSegment!!, DocumentFormat.PDF) }
        // Adding 5 again moves it to the front instead of listing it twice.
        vm.addDocument(uris[5], "5.pdf", DocumentFormat.PDF)
        // Expected: 5, then 20 down to 1 without 5, which is 20 entries; 0, the oldest, has
        // dropped out.
        val expected = listOf(uris[5]) + (20 downTo 1).filter { it != 5 }.map { uris[it] }
        assertEquals(expected, vm.documentList.value.map { it.uri })
    }
}
