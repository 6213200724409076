/*
 * Checks two rules of the home flows with the HomeApp harness. A cancelled tool picker leaves the
 * app on the home tab, and the tool does not come back when a document is opened later. OCR
 * reports its own message when the picked file is not an image.
 */
package app.ui.screens

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.pdf.PdfTestFiles
import app.pdf.getFileUri
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** The rules and error paths the home jobs rest on. */
// A phone-sized screen, so the whole home list and the tool screens fit.
@Config(qualifiers = "w411dp-h891dp")
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class HomeRulesTest {
    /**
     * HomeApp launches the activity itself, so this rule starts nothing.
     */
    @get:Rule
    val compose = createEmptyComposeRule(MainThreadEffects.dispatcher())

    @After
    fun closeApp() = HomeApp.closeOpen()

    private fun button(text: String) = compose.onNode(hasText(text) and hasClickAction())

    @Test
    fun aCancelledToolPickerStaysHomeAndTheNextDocumentOpensInTheViewer() {
        val app = HomeApp(compose)
        compose.onNodeWithText("Comprimir").performClick()
        // With no Uris, the picker is answered with RESULT_CANCELED.
        app.pick()
        compose.onNodeWithText("Herramientas PDF").assertExists()
        button("Abrir documento Office").performClick()
        app.pick(PdfTestFiles.pdf("visto.pdf", "a"))
        compose.waitUntil(20_000) { compose.onAllNodesWithText("1/1").fetchSemanticsNodes().isNotEmpty() }
        // The compress screen's button is absent, so the cancelled tool did not open along with
        // the document.
        compose.onNodeWithText("Comprimir PDF").assertDoesNotExist()
    }

    @Test
    fun ocrOfAFileThatIsNoImageGivesTheToolsMessage() {
        // A text file in the cache directory, handed over through getFileUri as the image to read.
        val text = File(PdfTestFiles.context.cacheDir, "notas.txt").apply { writeText("sin imagen") }
        val app = HomeApp(compose)
        compose.onNodeWithText("OCR").performClick()
        // OCR starts with a PDF pick; Cambiar then brings in the non-image file.
        app.pick(PdfTestFiles.pdf("otro.pdf", "x"))
        button("Cambiar").performClick()
        app.pick(getFileUri(app.context, text))
        button("Extraer texto").performClick()
        compose.waitUntil(20_000) { compose.onAllNodesWithText("No se pudo cargar la imagen").fetchSemanticsNodes().isNotEmpty() }
    }
}
