/*
 * Tests the licence rules against the preference DataStore from getLicenseStore2. Each test starts
 * from a cleared store with LicenseServerStandIn started. It writes keys directly with edit, or
 * through the InitTimestamps and RefreshTimestamp transforms. It then reads the outcome back as a
 * LicenseStatus from LicenseStoreHolder.readLicense, or as raw preferences after
 * LicenseCheck.check. Trial length, detection of a clock set back, integrity checking, key
 * validation before activation, and the thirty-day recheck with its week of grace are each checked
 * through these keys.
 */
package app.pdf

import android.content.Context
import android.util.Base64
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.model.LicenseStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.LicenseServerStandIn

/**
 * Needed for the casts of InitTimestamps and RefreshTimestamp to the suspend (MutablePreferences)
 * -> Unit type that the store's edit takes.
 */
@Suppress("UNCHECKED_CAST")
@RunWith(RobolectricTestRunner::class)
class LicenseRulesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val store = context.getLicenseStore2()
    /**
     * One day in milliseconds, 86,400,000, used to move stored timestamps relative to now.
     */
    private val day = 24 * 60 * 60 * 1000L

    @Before
    fun clearStore() = runBlocking<Unit> {
        // Clearing every key first keeps one test's timestamps and activation from leaking into
        // the next.
        store.edit { it.clear() }
        LicenseServerStandIn.start()
    }

    /**
     * Reads the current snapshot and evaluates it on each call, so every call sees the latest
     * edits.
     */
    private fun license() = runBlocking { LicenseStoreHolder.readLicense(store.data.first(), context) }
    private fun edit(block: (MutablePreferences) -> Unit) = runBlocking<Unit> { store.edit { block(it) } }
    /**
     * Writes the starting timestamps that the trial counts from.
     */
    private fun seed() = runBlocking<Unit> { store.edit(InitTimestamps(2, null) as suspend (MutablePreferences) -> Unit) }

    @Test
    fun trialRunsSevenDaysFromInstallAndSettingTheClockBackDoesNotExtendIt() {
        seed()
        assertEquals(LicenseStatus.TRIAL_ACTIVE, license().status)
        // Right after seeding, all 7 days of the trial remain.
        assertEquals(7, license().trialDaysLeft)

        // An install time 8 days back is past the 7-day trial.
        edit { it[keyInstallTs] = System.currentTimeMillis() - 8 * day }
        assertEquals(LicenseStatus.TRIAL_EXPIRED, license().status)

        // Day 3 of the trial, but the app has already seen a time 5 days ahead: the clock was set back.
        edit { it[keyInstallTs] = System.currentTimeMillis() - 3 * day; it[keyMsTs] = System.currentTimeMillis() + 5 * day }
        // Expired although the install was only 3 days ago, because the stored keyMsTs lies 5 days
        // in the future.
        assertEquals(LicenseStatus.TRIAL_EXPIRED, license().status)
        // Refreshing must not lower keyMsTs to the current time: it stays about 5 days ahead,
        // above the 4-day bound the next assertion uses.
        runBlocking { store.edit(RefreshTimestamp(2, null) as suspend (MutablePreferences) -> Unit) }
        assertTrue(runBlocking { store.data.first()[keyMsTs]!! } > System.currentTimeMillis() + 4 * day)
    }

    @Test
    fun aStoredLicenceWhoseIntegrityDoesNotMatchReadsAsNotLicensed() {
        seed()
        // Writes every field of an activated licence by hand, with an integrity value that was not
        // derived from the other fields.
        edit {
            it[keyAct] = true
            it[keyLicenseB64] = Base64.encodeToString("ABCDEFGH1234".toByteArray(), Base64.NO_WRAP)
            it[keyPidHash] = sha256Hex("purchase")
            it[keyDeviceFp] = getDeviceFingerprint(context)
            it[keyIntegrityV2] = "0".repeat(64)
        }
        // The result is TRIAL_EXPIRED although the trial was seeded just now, so a licence that
        // fails integrity also blocks the trial instead of falling back to it.
        assertEquals(LicenseStatus.TRIAL_EXPIRED, license().status)
    }

    @Test
    fun activationSendsOnlyWellFormedKeysAndTheServersRefusalsActivateNothing() = runBlocking {
        // Badly formed keys return the InvalidKey object itself; assertSame checks identity, not
        // equality.
        assertSame(InvalidKey, TextTokenProcessor(context, " abc12 ").process())
        assertSame(InvalidKey, TextTokenProcessor(context, "abcd-1234-efgh").process())
        // These two keys pass the format check and reach LicenseServerStandIn, and each refusal
        // maps to its own result object.
        assertSame(PdfDefaults.INSTANCE, TextTokenProcessor(context, "refunded-1234").process())
        assertSame(InsertTableOption.INSTANCE, TextTokenProcessor(context, "malformed-1234").process())
        // No refusal writes keyAct at all: the key is still absent, not false.
        assertEquals(null, store.data.first()[keyAct])
    }

    /**
     * Stores an activated licence with the given key, last verification time and grace start; a
     * grace of 0 means none has begun.
     */
    private fun activated(key: String, lastVerify: Long, grace: Long = 0L) = edit {
        it[keyAct] = true
        it[keyLicenseB64] = Base64.encodeToString(key.toByteArray(), Base64.NO_WRAP)
        it[keyLastVerifyTs] = lastVerify
        it[keyGraceTs] = grace
    }

    /**
     * Runs one licence check and returns the store snapshot that follows it.
     */
    private fun check() = runBlocking { LicenseCheck(context).check(); store.data.first() }

    @Test
    fun licenceIsRecheckedEveryThirtyDaysAndDroppedWhenRevokedOrMissingForAWeek() {
        val now = System.currentTimeMillis()
        // Verified 10 days ago: not asked again yet, even though the server would not find it.
        activated("ABCD-1234-EFGH", now - 10 * day)
        // Within the 30-day interval no request is made, so the last verification time stays
        // exactly as written.
        assertEquals(now - 10 * day, check()[keyLastVerifyTs])

        // Due, and not found: a week of grace starts, the licence stays.
        activated("ABCD-1234-EFGH", now - 31 * day)
        val firstMiss = check()
        assertEquals(true, firstMiss[keyAct])
        // The grace start is set at this check, so it is at least the now taken before it.
        assertTrue(firstMiss[keyGraceTs]!! >= now)

        // Still not found more than 7 days after the first miss: dropped.
        activated("ABCD-1234-EFGH", now - 31 * day, grace = now - 8 * day)
        // Grace began 8 days ago, past the 7-day limit, so the licence is switched off.
        assertEquals(false, check()[keyAct])

        activated("REFUNDED-1234", now - 31 * day)
        // A refunded key is switched off at once, with no grace.
        assertEquals(false, check()[keyAct])

        // An answer that cannot be read keeps everything as it was.
        activated("MALFORMED-1234", now - 31 * day)
        val kept = check()
        assertEquals(true, kept[keyAct])
        // The grace start stays 0, so an answer that cannot be read does not start the week of
        // grace either.
        assertEquals(0L, kept[keyGraceTs])
        assertFalse(kept[keyLicenseB64].isNullOrEmpty())
    }
}
