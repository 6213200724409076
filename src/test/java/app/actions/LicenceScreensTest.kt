/*
 * Robolectric UI tests that drive MainActivity through the info tab and the licence dialogs. They
 * seed the licence DataStore with an install timestamp to put the app inside or past its trial.
 * Helpers find nodes by text, inside a dialog or behind scrolling, and waitFor polls the semantics
 * tree for results that arrive asynchronously. The store is cleared after each test so one test's
 * activation or timestamp cannot carry into the next.
 */
package app.actions

import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performScrollToNode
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
import app.ui.screens.MainThreadEffects
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.After
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.optisuite.officepro.MainActivity
import stubs.LicenseServerStandIn

/** The info tab and the licence dialogs from MainActivity, on the real view model and the stand-in. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class LicenceScreensTest {
    /**
     * The getter carries the Rule annotation so JUnit 4 finds it; MainThreadEffects.dispatcher()
     * is passed as the rule's effect coroutine context.
     */
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>(MainThreadEffects.dispatcher())
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun clearStore() = runBlocking<Unit> { app.getLicenseStore2().edit { it.clear() } }

    /** The info tab, on an install made [days] days ago (the store as the app writes it). */
    private fun infoTabInstalledDaysAgo(days: Long) {
        LicenseServerStandIn.start()
        runBlocking {
            // The install time is now minus whole days in milliseconds: for days = 8 that is 8 ×
            // 86,400,000 = 691,200,000 ms back. Calling clear() first leaves the install time as
            // the only key.
            app.getLicenseStore2().edit { it.clear(); it[keyInstallTs] = System.currentTimeMillis() - days * 24 * 3600_000L }
        }
        // The home badge shows the same trial.
        if (days < 7) waitFor("Quedan ${7 - days} días")
        compose.onNodeWithText("Información").performClick()
        // Below seven days the tab counts down, e.g. days = 0 waits for 7 días restantes; from
        // seven days on it shows the ended text.
        waitFor(if (days < 7) "${7 - days} días restantes" else "Prueba finalizada")
    }

    private fun scrolledTo(text: String) =
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(text)).let { compose.onNodeWithText(text) }
    /**
     * Limiting the match to nodes under a dialog tells a dialog button apart from a screen button
     * with the same label, such as Activar.
     */
    private fun inDialog(text: String) = compose.onNode(hasText(text) and hasAnyAncestor(isDialog()))
    /**
     * A getter, so the dialog's text field is looked up afresh on each use.
     */
    private val keyField get() = compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog()))
    /**
     * Matches a substring ignoring case, and fails if nothing appears within 10,000 ms.
     */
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
        // The replacement has spaces around it and hyphens inside, yet it enables Activar, which
        // abc1234 did not.
        keyField.performTextReplacement(" abcd-1234-efgh ")
        inDialog("Activar").assertIsEnabled().performClick()
        waitFor("Clave inválida o ya reembolsada")
        inDialog("Cerrar").performClick()

        scrolledTo("Soporte: support@mail.example").performClick()
        assertEquals(Intent.ACTION_SENDTO, shadowOf(app).nextStartedActivity.action)
        scrolledTo("Binance Pay ID: YOUR_PAY_ID").performClick()
        assertEquals("123456789", app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        // No keyAct entry shows that the refused key left no activation in the store.
        assertEquals(null, runBlocking { app.getLicenseStore2().data.first()[keyAct] })
    }

    @Test
    fun afterTheTrialTheCardSellsTheLicenceAndActivationGoesThroughThePaywall() {
        infoTabInstalledDaysAgo(8)
        compose.onNodeWithText("Prueba finalizada").assertExists()
        compose.onNodeWithText("Comprar").performClick()
        inDialog("Comprar — USD 12.99").performClick()
        // Buying leaves the app through an ACTION_VIEW intent, read from Robolectric's record of
        // started activities.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)

        inDialog("Activar licencia").performClick()
        inDialog("¿Ya compraste? Introduce tu clave:").assertExists()
        keyField.performTextInput("refunded-1234")
        // The paywall does not scroll: on the test's small default screen its button is pressed
        // through its click action.
        inDialog("Activar licencia").performSemanticsAction(SemanticsActions.OnClick)
        waitFor("Límite alcanzado")

        // A home tool opens the paywall too, not the picker.
        compose.runOnUiThread { ShadowDialog.getLatestDialog().onBackPressed() }
        // The paywall is dismissed first, so finding it again after the tool tap shows that the
        // tool itself reopened it.
        inDialog("¿Ya compraste? Introduce tu clave:").assertDoesNotExist()
        compose.onNodeWithText("Inicio").performClick()
        compose.onNodeWithText("Firmar PDF").performClick()
        inDialog("¿Ya compraste? Introduce tu clave:").assertExists()
    }
}
