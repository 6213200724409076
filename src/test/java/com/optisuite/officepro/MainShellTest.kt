/*
 * Checks that MainActivity's bottom bar moves between the home, tools and information tabs, each
 * showing its own content.
 */
package com.optisuite.officepro

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onAllNodesWithText
import app.ui.screens.MainThreadEffects
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>(MainThreadEffects.dispatcher())

    @Test
    fun bottomBarSwitchesBetweenTheThreeTabs() {
        // The home tab counts as up once its Firmar PDF entry appears. The wait lasts up to 5 s.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Firmar PDF").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Inicio").assertIsSelected()

        // Each click is followed by an assertion without a wait, since the rule waits for idle
        // first.
        compose.onNodeWithText("Herramientas").performClick()
        compose.onNodeWithText("Herramientas PDF").assertExists()

        compose.onNodeWithText("Información").performClick()
        compose.onNodeWithText("Funciones incluidas").assertExists()

        compose.onNodeWithText("Inicio").performClick()
        compose.onNodeWithText("Firmar PDF").assertExists()
    }
}
