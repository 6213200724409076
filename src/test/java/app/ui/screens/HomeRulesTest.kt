package app.ui.screens

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import app.pdf.getLicenseStore2
import app.pdf.keyInstallTs
import app.pdf2.PdfViewModel2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.robolectric.Shadows.shadowOf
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
@RunWith(RobolectricTestRunner::class)
class HomeRulesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun closeApp() = HomeApp.closeOpen()

    private fun button(text: String) = compose.onNode(hasText(text) and hasClickAction())

    @Test
    fun aCancelledToolPickerStaysHomeAndTheNextDocumentOpensInTheViewer() {
        val app = HomeApp(compose)
        compose.onNodeWithText("Comprimir").performClick()
        app.pick()
        compose.onNodeWithText("Herramientas PDF").assertExists()
        button("Abrir documento Office").performClick()
        app.pick(PdfTestFiles.pdf("visto.pdf", "a"))
        compose.waitUntil(20_000) { compose.onAllNodesWithText("1/1").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Comprimir PDF").assertDoesNotExist()
    }

    @Test
    fun ocrOfAFileThatIsNoImageGivesTheToolsMessage() {
        val text = File(PdfTestFiles.context.cacheDir, "notas.txt").apply { writeText("sin imagen") }
        val app = HomeApp(compose)
        compose.onNodeWithText("OCR").performClick()
        app.pick(PdfTestFiles.pdf("otro.pdf", "x"))
        button("Cambiar").performClick()
        app.pick(getFileUri(app.context, text))
        button("Extraer texto").performClick()
        compose.waitUntil(20_000) { compose.onAllNodesWithText("No se pudo cargar la imagen").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun afterTheTrialAHomeToolOpensTheLicenceDialogInsteadOfThePicker() {
        val app = HomeApp(compose)
        val store = app.context.getLicenseStore2()
        try {
            runBlocking { store.edit { it[keyInstallTs] = System.currentTimeMillis() - 8 * 24 * 3600_000L } }
            lateinit var shell: PdfViewModel2
            app.scenario.onActivity { shell = ViewModelProvider(it)[PdfViewModel2::class.java] }
            compose.waitUntil(20_000) { !shell.isAccessAllowed() }
            compose.onNodeWithText("Firmar PDF").performClick()
            compose.onNode(hasText("Activar licencia") and hasAnyAncestor(isDialog())).assertExists()
            app.scenario.onActivity { assertNull(shadowOf(it).nextStartedActivityForResult) }
        } finally {
            runBlocking { store.edit { it.clear() } }
        }
    }
}
