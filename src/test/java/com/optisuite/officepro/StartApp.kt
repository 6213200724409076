/*
 * Launches MainActivity through ActivityScenario after starting the local licence server, and
 * reads the screen through an empty compose rule. It waits for the screen to settle, prints the
 * full semantics tree, and under native graphics draws the decor view into a bitmap.
 */
package com.optisuite.officepro

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.ui.screens.MainThreadEffects
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.LicenseServerStandIn
import java.io.File

/**
 * The start (see README): MainActivity in Robolectric with the stand-ins, opening the file named by
 * -Dstart.file as the intent's data. It prints what the screen shows and, where native graphics
 * loads (-Drobolectric.graphicsMode=NATIVE), saves a screenshot to target/start.png. pom.xml keeps it
 * out of the test run; -Dtest=StartApp runs it.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule(MainThreadEffects.dispatcher())

    @Test
    fun start() {
        // The licence server must be listening before the activity can query it.
        LicenseServerStandIn.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = Intent(context, MainActivity::class.java)
        // A blank property counts as no file, so the home tab is shown.
        val file = System.getProperty("start.file")?.takeIf { it.isNotBlank() }
        file?.let {
            intent.action = Intent.ACTION_VIEW
            // absoluteFile resolves a relative path against the working directory before it
            // becomes a file URI.
            intent.data = Uri.fromFile(File(it).absoluteFile)
        }
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            // The screen has settled once the document's first page shows, or once its spinner
            // has come and gone (the viewer's error); with no document, once the home tab shows.
            var loading = false
            // A timeout is swallowed, so whatever shows after 60 s is still printed.
            runCatching {
                compose.waitUntil(60_000) {
                    val spinner = shown(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate))
                    // loading stays true once a spinner has been seen, so a spinner that vanished
                    // without the page counts as settled.
                    loading = loading || spinner
                    if (file == null) shown(hasText("Herramientas PDF")) else shown(hasContentDescription("Página 1")) || (loading && !spinner)
                }
            }
            // Int.MAX_VALUE prints the tree to any depth.
            println(compose.onRoot().printToString(Int.MAX_VALUE))
            if (System.getProperty("robolectric.graphicsMode") == "NATIVE") {
                scenario.onActivity { activity ->
                    val view = activity.window.decorView
                    // The bitmap takes the decor view's size. A zero width or height makes
                    // createBitmap throw.
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    view.draw(Canvas(bitmap))
                    // The path is relative to the working directory, and the target folder must
                    // already exist.
                    File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    println("Screenshot: target/start.png")
                }
            }
        }
    }

    /**
     * True when at least one node of the merged tree matches.
     */
    private fun shown(matcher: SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
}
