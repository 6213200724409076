/*
 * Helpers for the home tests. HomeApp launches MainActivity on a cleared licence store and answers
 * the pickers it opens through Robolectric's activity shadow. It also finds the files saved to
 * Downloads through MediaStore. finishedResult waits for a PdfViewModel to finish a job. The
 * companion holds the last launched activity so an @After step can close it.
 */
package app.ui.screens

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.pdf.getLicenseStore2
import app.pdf2.PdfViewModel
import app.result.ExportStateLoading
import app.result.OperationResult
import com.optisuite.officepro.MainActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** The view model's next finished result (the result dialog shows it), running the main looper while it waits. */
fun ComposeTestRule.finishedResult(vm: PdfViewModel): OperationResult {
    // 150 rounds, each an idle wait plus a 100 ms sleep: about 15 s, plus the idle time, before
    // giving up.
    repeat(150) {
        waitForIdle()
        // Null and ExportStateLoading mean the job is still running. Any other value is returned,
        // even one left from an earlier job.
        vm.result.value?.let { if (it !is ExportStateLoading) return it }
        Thread.sleep(100)
    }
    // Throws IllegalStateException when no finished result appears in time.
    error("no result")
}

/** MainActivity started inside a fresh trial, and its pickers answered as the user would. */
class HomeApp(private val compose: ComposeTestRule, data: Uri? = null) {
    val context: Context = ApplicationProvider.getApplicationContext()
    val scenario: ActivityScenario<MainActivity>

    init {
        // Clears every licence preference before launch, so each test starts as a first run.
        runBlocking { context.getLicenseStore2().edit { it.clear() } }
        val intent = Intent(context, MainActivity::class.java)
        // With data, the launch is a view request for that document.
        if (data != null) intent.setAction(Intent.ACTION_VIEW).data = data
        scenario = ActivityScenario.launch(intent)
        // Kept in the companion so that closeOpen can end it after the test.
        open = scenario
        // The tabs show once the licence state is read.
        if (data == null) compose.waitUntil(20_000) { compose.onAllNodesWithText("Herramientas PDF").fetchSemanticsNodes().isNotEmpty() }
        compose.waitForIdle()
    }

    /** Scrolls the home list to [text]. */
    fun scrollTo(text: String) {
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(text))
    }

    companion object {
        /**
         * Shared by all tests in the process, it holds at most the latest launch.
         */
        private var open: ActivityScenario<MainActivity>? = null

        /** Ends the activity of the last test, so its view models stop using the licence store. */
        fun closeOpen() {
            // Does nothing when no activity is open.
            open?.close()
            open = null
        }
    }

    /** Answers the picker the app opened last: the picked files, or a cancel when none. */
    fun pick(vararg uris: Uri) {
        scenario.onActivity { activity ->
            val shadow = shadowOf(activity)
            // The recorded launch to answer. When nothing was started for a result this is null,
            // and reading its intent fails.
            val started = shadow.nextStartedActivityForResult
            val result = Intent()
            if (uris.isNotEmpty()) {
                // data carries the first Uri for single-choice pickers. clipData carries all of
                // them for multi-select pickers, with the first as the clip's opening item.
                result.data = uris[0]
                result.clipData = ClipData.newRawUri("", uris[0]).also { clip -> uris.drop(1).forEach { clip.addItem(ClipData.Item(it)) } }
            }
            // With no Uris the picker is answered as dismissed: RESULT_CANCELED with an empty
            // Intent.
            shadow.receiveResult(started.intent, if (uris.isEmpty()) Activity.RESULT_CANCELED else Activity.RESULT_OK, result)
        }
        // Lets Compose react to the result before returning.
        compose.waitForIdle()
    }

    /** The newest file saved to Descargas. */
    fun lastDownload(): Uri {
        val collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI
        // Sorted by _ID descending, the first row has the highest id, the most recently inserted
        // entry.
        context.contentResolver.query(collection, arrayOf(MediaStore.Downloads._ID), null, null, "${MediaStore.Downloads._ID} DESC")!!.use {
            // With an empty collection the cursor has no row, and getLong then throws.
            it.moveToFirst()
            return Uri.withAppendedPath(collection, it.getLong(0).toString())
        }
    }
}
