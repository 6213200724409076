/*
 * Turns a user-entered activation code into an ActivationInfo. The code is trimmed, upper-cased
 * and checked with verifyLicense. On a valid purchase, the Base64 code, a SHA-256 hex of the
 * purchase id and the device fingerprint go to hmacSha256. These values and the resulting
 * signature are stored in the preferences DataStore.
 */
package app.pdf

import android.content.Context
import android.util.Base64
import androidx.datastore.preferences.core.edit

class TextTokenProcessor(
    private val context: Context,
    private val text: String
) {
    suspend fun process(): ActivationInfo {
        // For example, " ab12cd34 " becomes "AB12CD34", which at 8 characters passes the length
        // check.
        val codigo = text.trim().uppercase()
        // Codes shorter than 8 characters return InvalidKey without verification.
        if (codigo.length < 8) return InvalidKey
        return when (val v = verifyLicense(context, codigo)) {
            is ValidPurchase -> {
                val dId = getDeviceFingerprint(context)
                val lB64 = Base64.encodeToString(codigo.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                val pH = sha256Hex(v.purchaseId)
                val sig = hmacSha256(lB64, pH, dId)
                context.dataStore.edit { prefs -> saveLicense(prefs, lB64, pH, sig, dId) }
                MergePdfOption.INSTANCE
            }
            app.pdf.PdfOperationKind.NONE -> PdfDefaults.INSTANCE
            app.pdf.PdfOperationKind.INVALID -> InvalidKey
            else -> InsertTableOption.INSTANCE // PdfOperationKind.ERROR
        }
    }
}
