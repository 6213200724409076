/*
 * Gives each test's compose rule a standard test dispatcher and registers this object with
 * Espresso as an idling resource, so every idle check Espresso makes runs the coroutines that are
 * due on that dispatcher's scheduler.
 */
package app.ui.screens

import androidx.test.espresso.IdlingRegistry
import androidx.test.espresso.IdlingResource
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestCoroutineScheduler
import kotlinx.coroutines.test.TestDispatcher

/**
 * The effect dispatcher of the tests' compose rules. The rules' own unconfined dispatcher lets an
 * effect that resumes after `withContext(Dispatchers.IO)` go on, and recompose, on the IO worker;
 * on a device it goes on on the main thread. On this standard dispatcher it waits for the main
 * thread, which runs it at every idle check (Espresso's, which each wait of the rule makes), as a
 * device's main looper would.
 */
object MainThreadEffects : IdlingResource {
    /**
     * Only the scheduler of the latest dispatcher is kept, so a dispatcher made for an earlier
     * test is no longer advanced once a new one exists.
     */
    private var scheduler: TestCoroutineScheduler? = null

    /** A new dispatcher for one test's rule. */
    fun dispatcher(): TestDispatcher = StandardTestDispatcher().also {
        scheduler = it.scheduler
        IdlingRegistry.getInstance().register(this)
    }

    override fun getName() = "MainThreadEffects"

    override fun isIdleNow(): Boolean {
        scheduler?.runCurrent()
        return true
    }

    /**
     * No callback is kept: isIdleNow always returns true, so Espresso never waits on this
     * resource.
     */
    override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) {}
}
