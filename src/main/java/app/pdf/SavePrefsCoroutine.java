/*
 * Writes the license activation record into a DataStore MutablePreferences in one pass, as a
 * suspend lambda over the preferences being edited. create stores the MutablePreferences it
 * receives in preferences, and invoke goes through create so each call works on its own instance.
 * invokeSuspend then sets the seven keys defined in LicenseUtilsKt and returns Unit.
 */
package app.pdf;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SavePrefsCoroutine extends SuspendLambda implements Function2<MutablePreferences, Continuation<? super Unit>, Object> {

    /**
     * Set by create from its value argument; invokeSuspend casts it back to MutablePreferences and
     * edits it.
     */
    public Object preferences;
    public final String $keyB64;
    public final String $pidHash;
    public final String $integrity;
    public final String $deviceFp;

    public SavePrefsCoroutine(String keyB64, String pidHash, String integrity, String deviceFp, Continuation continuation) {
        super(2, continuation);
        this.$keyB64 = keyB64;
        this.$pidHash = pidHash;
        this.$integrity = integrity;
        this.$deviceFp = deviceFp;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SavePrefsCoroutine coroutine = new SavePrefsCoroutine($keyB64, $pidHash, $integrity, $deviceFp, completion);
        coroutine.preferences = value;
        return coroutine;
    }

    @Override
    public final Object invoke(MutablePreferences value, Continuation<? super Unit> completion) {
        return ((SavePrefsCoroutine) create(value,
                completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object result = IntrinsicsKt.getCOROUTINE_SUSPENDED();

        ResultKt.throwOnFailure($result);
        // Store the activation flag, license data and timestamps
        MutablePreferences prefs = (MutablePreferences) preferences;
        prefs.set(LicenseUtilsKt.keyAct, Boolean.TRUE);
        // The paid time and the last-verify time come from separate currentTimeMillis calls, so
        // they may differ by a few milliseconds.
        prefs.set(LicenseUtilsKt.keyPaidTs, System.currentTimeMillis());
        prefs.set(LicenseUtilsKt.keyLicenseB64, $keyB64);
        prefs.set(LicenseUtilsKt.keyPidHash, $pidHash);
        prefs.set(LicenseUtilsKt.keyIntegrityV2, $integrity);
        prefs.set(LicenseUtilsKt.keyDeviceFp, $deviceFp);
        prefs.set(LicenseUtilsKt.keyLastVerifyTs, System.currentTimeMillis());
        return Unit.INSTANCE;
    }
}
