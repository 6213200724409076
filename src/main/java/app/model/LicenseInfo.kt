/*
 * Holds the licence state as a status plus a day count and a timestamp, both zero by default.
 */
package app.model

enum class LicenseStatus { TRIAL_ACTIVE, TRIAL_EXPIRED, LICENSED }

/** Licence state: days left of the trial, or the time of the purchase. */
data class LicenseInfo(val status: LicenseStatus, val days: Int = 0, val timestamp: Long = 0L) {
    val trialDaysLeft: Int get() = days
}
