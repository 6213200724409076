/*
 * Keeps and checks a purchase licence. It defines the preference keys and one DataStore named
 * "license", plus a device fingerprint and an HMAC that tie a stored licence blob to this device.
 * saveLicense writes those values into preferences, and verifyLicense asks a server about a key.
 * verifyLicense maps the HTTP status and JSON answer onto VerifyResult values: ValidPurchase for a
 * standing purchase, and the PdfOperationKind constants otherwise. readLicense turns a preferences
 * snapshot into a LicenseInfo through mapToTrialStatus.
 */
package app.pdf

import android.content.Context
import android.provider.Settings
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.model.LicenseInfo
import com.optisuite.officepro.R
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

// Licence store keys.
@JvmField val keyAct = booleanPreferencesKey("act")
/**
 * Stored values are found by these names and types, so renaming a key or changing its type leaves
 * earlier stored values unread.
 */
@JvmField val keyInstallTs = longPreferencesKey("install_ts")
@JvmField val keyPaidTs = longPreferencesKey("paid_ts")
@JvmField val keyMsTs = longPreferencesKey("ms_ts")
@JvmField val keyLicenseB64 = stringPreferencesKey("license_b64")
@JvmField val keyPidHash = stringPreferencesKey("pid_hash")
@JvmField val keyIntegrityV2 = stringPreferencesKey("integrity_v2")
@JvmField val keyDeviceFp = stringPreferencesKey("device_fp")
@JvmField val keyLastVerifyTs = longPreferencesKey("last_verify_ts")
@JvmField val keyGraceTs = longPreferencesKey("grace_ts")

/** The one licence store; every other name for it leads here. */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "license")

/**
 * Both accessors return the same delegated store. The preferencesDataStore delegate keeps one
 * instance per process, and two DataStores on the same file are not allowed.
 */
fun Context.getLicenseStore2(): DataStore<Preferences> = dataStore

object LicenseStoreHolder {
    fun getLicenseStore2(context: Context): DataStore<Preferences> = context.dataStore

    /** The licence state the stored preferences give (TrialStatusFlow's mapping). */
    suspend fun readLicense(prefs: Preferences, context: Context): LicenseInfo =
        flowOf(prefs).mapToTrialStatus(context).first()
}

/**
 * The 32 digest bytes are turned into text one by one by HexByteFormatter.DEFAULT and joined with
 * no separator.
 */
fun sha256Hex(s: String): String =
    MessageDigest.getInstance("SHA-256").digest(s.toByteArray(Charsets.UTF_8))
        .joinToString("", transform = HexByteFormatter.DEFAULT)

fun getDeviceFingerprint(context: Context): String {
    // A null ANDROID_ID becomes "", so the fingerprint then depends on the package name alone.
    val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    return sha256Hex(androidId + "|" + context.packageName)
}

private val integrityKey = "officepro.license.integrity.v2".toByteArray(Charsets.UTF_8)

/** Integrity MAC over the stored licence blob, the purchase hash and the device fingerprint. */
fun hmacSha256(a: String, b: String, c: String): String {
    // A new Mac is made on each call, so calls share no state, and the three inputs are joined
    // with '|' before hashing.
    val mac = Mac.getInstance("HmacSHA256")
    mac.init(SecretKeySpec(integrityKey, "HmacSHA256"))
    return mac.doFinal("$a|$b|$c".toByteArray(Charsets.UTF_8)).joinToString("", transform = HexByteFormatter.DEFAULT)
}

/**
 * SavePrefsCoroutine, built with a null continuation, is cast to a one-argument suspend function
 * and called with prefs; the cast is unchecked.
 */
@Suppress("UNCHECKED_CAST")
suspend fun saveLicense(prefs: MutablePreferences, keyB64: String, pidHash: String, integrity: String, deviceFp: String) {
    (SavePrefsCoroutine(keyB64, pidHash, integrity, deviceFp, null) as suspend (MutablePreferences) -> Unit)(prefs)
}

/**
 * What the licence server says about a key: [ValidPurchase] with its purchase id, or one of
 * [PdfOperationKind]: NONE (no purchase stands: refunded, charged back or disputed), INVALID (the
 * key is unknown, or the server refused it) and ERROR (no answer, or one that cannot be read).
 */
abstract class VerifyResult

/**
 * Asks the licence server at the URL of the setting `license_verify_url` (a licence-key verify API:
 * POST license_key, JSON answer with success and purchase).
 */
suspend fun verifyLicense(context: Context, key: String): VerifyResult = withContext(Dispatchers.IO) {
    // Only IOException, which covers timeouts and a malformed URL, and JSONException become ERROR;
    // other exceptions reach the caller.
    try {
        val connection = URL(context.getString(R.string.license_verify_url)).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.connectTimeout = 10_000
        connection.readTimeout = 10_000
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write("license_key=${URLEncoder.encode(key, "UTF-8")}".toByteArray()) }
        val code = connection.responseCode
        // Error codes read errorStream, which may be null and then gives an empty body; those
        // branches do not use the body.
        val body = (if (code < 400) connection.inputStream else connection.errorStream)
            ?.bufferedReader()?.use { it.readText() } ?: ""
        connection.disconnect()
        when {
            code >= 500 -> PdfOperationKind.ERROR
            code >= 400 -> PdfOperationKind.INVALID
            else -> {
                // An empty or non-JSON body throws JSONException and ends as ERROR.
                val answer = JSONObject(body)
                val purchase = answer.optJSONObject("purchase")
                // A missing success counts as false. {"success":true,"purchase":{"id":"p1"}} gives
                // ValidPurchase("p1"). The same answer with "refunded":true gives NONE even though
                // it has an id, and an empty or missing id gives ERROR.
                when {
                    !answer.optBoolean("success") -> PdfOperationKind.INVALID
                    purchase == null -> PdfOperationKind.ERROR
                    purchase.optBoolean("refunded") || purchase.optBoolean("chargebacked") ||
                        purchase.optBoolean("disputed") -> PdfOperationKind.NONE
                    else -> purchase.optString("id").takeIf { it.isNotEmpty() }
                        ?.let { ValidPurchase(it) } ?: PdfOperationKind.ERROR
                }
            }
        }
    } catch (e: IOException) {
        PdfOperationKind.ERROR
    } catch (e: JSONException) {
        PdfOperationKind.ERROR
    }
}
