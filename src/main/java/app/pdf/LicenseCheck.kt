package app.pdf

import android.content.Context
import android.util.Base64
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first

/**
 * If the user has an activated license, re-verifies the stored license at most every 30 days.
 * A revoked license, or one that cannot be found for more than a week, is dropped.
 */
@Suppress("UNCHECKED_CAST")
class LicenseCheck(private val context: Context) {
    suspend fun check() {
        val lockedStore = context.getLicenseStore2()
        val preferences = lockedStore.data.first()
        val isAct       = preferences[keyAct] ?: false
        if (!isAct) return               // nothing to re-verify on trial / expired
        val lastVerify  = preferences[keyLastVerifyTs] ?: 0L
        val now         = System.currentTimeMillis()
        val monthMillis = TimeUnit.DAYS.toMillis(30)
        // lastVerify defaults to 0, so a license that has never been verified is checked on the
        // first call.
        if (now - lastVerify < monthMillis) return   // not yet time

        // decode the stored license blob and re-verify it
        val signedBase64 = preferences[keyLicenseB64] ?: return
        val rawBlob = String(Base64.decode(signedBase64, Base64.NO_WRAP))
        val result  = verifyLicense(context, rawBlob)
        // Only ValidPurchase advances keyLastVerifyTs, so after NotFound or Error every later call
        // verifies again.
        when (result) {
            is ValidPurchase -> {
                // remember the successful re-verification and end any grace period
                lockedStore.edit(InitSession(now, null) as suspend (MutablePreferences) -> Unit)
            }
            PdfOperationKind.NONE -> {
                // clear the license flags
                lockedStore.edit {
                    // With keyAct false, later calls return early and the trial flow takes the
                    // unpaid branch.
                    it[keyAct]            = false   // mark “no active license”
                    it[keyLicenseB64]     = "" // drop the signed blob
                }
            }
            PdfOperationKind.INVALID -> {
                val graceTs = preferences[keyGraceTs] ?: 0L
                if (graceTs == 0L) {
                    // first failure
                    lockedStore.edit { it[keyGraceTs] = now }
                } else {
                    // still failing after a week → treat revoked
                    val weekMillis = TimeUnit.DAYS.toMillis(7)
                    // For example, a first NotFound on day 0 and another on day 8 is more than 7
                    // days apart, so the license is dropped.
                    if (now - graceTs > weekMillis) {
                        lockedStore.edit {
                            it[keyAct]        = false
                            it[keyLicenseB64] = ""
                        }
                    }
                }
            }
            PdfOperationKind.ERROR -> {
                // transient error — keep the stored license
            }
        }
    }
}
