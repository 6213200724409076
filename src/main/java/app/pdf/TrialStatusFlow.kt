package app.pdf

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.model.LicenseInfo
import app.model.LicenseStatus

// Emits either the license state or the trial countdown
fun Flow<Preferences>.mapToTrialStatus(context: Context): Flow<LicenseInfo> {
    return this
        .map { pref ->
            val installTs    = pref[keyInstallTs]    ?: System.currentTimeMillis()
            val paid         = pref[keyAct]          ?: false
            val paidTs       = pref[keyPaidTs]       ?: 0L
            val msTs         = pref[keyMsTs]         ?: 0L
            // pick max of "now", installTs, msTs so setting the clock back does not extend the trial
            val now          = max(System.currentTimeMillis(), max(msTs, installTs))
            val trialLenMs   = TimeUnit.DAYS.toMillis(7L)
            val elapsed      = now - installTs
            val remaining    = trialLenMs - elapsed
            // A started day counts, so 4.5 days remaining shows as 5 and a new install shows 7;
            // once the trial is over, a negative remainder is clamped to 0.
            val daysLeft     = ((remaining + TimeUnit.DAYS.toMillis(1L) - 1) / TimeUnit.DAYS.toMillis(1L)).coerceIn(0L, 7L).toInt()

            if (paid) {  // Check if paid
                // load the stored license blob and its integrity inputs
                val signedB64 = pref[keyLicenseB64] ?: ""
                val pidHashSaved = pref[keyPidHash] ?: ""
                val devFp = pref[keyDeviceFp] ?: getDeviceFingerprint(context)

                // The MAC covers the license blob, pidHashSaved and the device fingerprint, so
                // changing any of them or the stored MAC makes the license read as expired.
                val expectedMac = hmacSha256(signedB64, pidHashSaved, devFp)
                val storedMac = pref[keyIntegrityV2] ?: ""

                if (storedMac != expectedMac)
                    LicenseInfo(LicenseStatus.TRIAL_EXPIRED)   // tampered
                else
                    LicenseInfo(
                        LicenseStatus.LICENSED,
                        timestamp = paidTs
                    )

            } else {
                // Trial mode
                if (elapsed < trialLenMs)
                    LicenseInfo(
                        LicenseStatus.TRIAL_ACTIVE,
                        days = daysLeft
                    )
                else
                    LicenseInfo(LicenseStatus.TRIAL_EXPIRED)
            }
        }
}
