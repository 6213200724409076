package app.actions

import android.app.Application
import android.content.Intent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.pdf.getLicenseStore2
import app.pdf.keyAct
import app.pdf.keyInstallTs
import app.pdf2.PdfViewModel2
import app.ui.screens.InfoScreen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.LicenseServerStandIn

/** The info tab and the licence dialogs as MainScreen shows them, on the real view model. */
@RunWith(RobolectricTestRunner::class)
class LicenceScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var activity: ActivityController<ComponentActivity>
    private val showLicenseDialog = mutableStateOf(false)
    private val showPurchaseDialog = mutableStateOf(false)

    @After
    fun close() {
        // Dialogs left open (a focused key field) would keep the next test's screen from idling.
        showLicenseDialog.value = false
        showPurchaseDialog.value = false
        compose.waitForIdle()
        activity.pause().stop().destroy()
    }

    /** The info tab and the dialog flags, on an install made [days] days ago (the store as the app writes it). */
    private fun infoTabInstalledDaysAgo(days: Long) {
        LicenseServerStandIn.start()
        runBlocking {
            app.getLicenseStore2().edit { it.clear(); it[keyInstallTs] = System.currentTimeMillis() - days * 24 * 3600_000L }
        }
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val viewModel = ViewModelProvider(activity.get())[PdfViewModel2::class.java]
        activity.get().setContent {
            val licenseInfo = viewModel.documents.collectAsState().value ?: return@setContent
            InfoScreen.Content(licenseInfo, { showLicenseDialog.value = true }, { showPurchaseDialog.value = true })
            if (showLicenseDialog.value) LicenseDialog(viewModel, licenseInfo, showLicenseDialog)
            if (showPurchaseDialog.value) PurchaseDialog(showPurchaseDialog, showLicenseDialog)
        }
        waitFor("prueba")
    }

    private fun inDialog(text: String) = compose.onNode(hasText(text) and hasAnyAncestor(isDialog()))
    private val keyField get() = compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog()))
    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true, ignoreCase = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun inTheTrialAKeyIsSentOnlyWellFormedAndTheServersRefusalShows() {
        infoTabInstalledDaysAgo(0)
        compose.onNodeWithText("7 días restantes de prueba").assertExists()
        compose.onNodeWithText("Activar").performClick()

        keyField.performTextInput("abc1234")
        inDialog("Activar").assertIsNotEnabled()
        keyField.performTextReplacement(" abcd-1234-efgh ")
        inDialog("Activar").assertIsEnabled().performClick()
        waitFor("Clave inválida o ya reembolsada")
        assertEquals(null, runBlocking { app.getLicenseStore2().data.first()[keyAct] })
    }

    @Test
    fun afterTheTrialTheCardSellsTheLicenceAndActivationGoesThroughThePaywall() {
        infoTabInstalledDaysAgo(8)
        compose.onNodeWithText("Prueba finalizada").assertExists()
        compose.onNodeWithText("Comprar").performClick()
        inDialog("Comprar — USD 12.99").performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)

        inDialog("Activar licencia").performClick()
        inDialog("¿Ya compraste? Introduce tu clave:").assertExists()
        keyField.performTextInput("refunded-1234")
        // The paywall does not scroll: on the test's small default screen its button is pressed
        // through its click action.
        inDialog("Activar licencia").performSemanticsAction(SemanticsActions.OnClick)
        waitFor("Límite alcanzado")
    }
}
