/*
 * Checks that PdfViewModel2 refuses access after the trial has run out, with nothing else
 * collecting the licence state. The store gets an install time 8 days ago, the view model is
 * created, and the main looper is driven until documents is loaded or 10 seconds pass. Only then
 * is isAccessAllowed asked.
 */
package app.pdf2

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.pdf.getLicenseStore2
import app.pdf.keyInstallTs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LicenseGateTest {
    @Test
    fun theGateClosesAfterTheTrialWithNothingCollectingTheLicenceState() {
        val app: Application = ApplicationProvider.getApplicationContext()
        runBlocking {
            // 8 × 24 × 3,600,000 ms puts the install eight days back, past the trial.
            app.getLicenseStore2().edit { it.clear(); it[keyInstallTs] = System.currentTimeMillis() - 8 * 24 * 3600_000L }
        }
        val viewModel = PdfViewModel2(app)
        val deadline = System.currentTimeMillis() + 10_000
        // documents turning non-null is taken as the sign that the view model's start-up work has
        // run.
        while (viewModel.documents.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertFalse(viewModel.isAccessAllowed())
    }
}
