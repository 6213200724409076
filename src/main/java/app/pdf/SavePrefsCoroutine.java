package app.pdf;

/**
 * Coroutine that writes the activation and license values into the preferences object passed to
 * create.
 */
public final class SavePrefsCoroutine extends I1.i_2 implements O1.e_2 {

    public Object preferences;
    public final String $keyB64;
    public final String $pidHash;
    public final String $integrity;
    public final String $deviceFp;

    public SavePrefsCoroutine(String keyB64, String pidHash, String integrity, String deviceFp, G1.e_2 continuation) {
        super(2, continuation);
        this.$keyB64 = keyB64;
        this.$pidHash = pidHash;
        this.$integrity = integrity;
        this.$deviceFp = deviceFp;
    }

    @Override
    public final G1.e_2 create(Object value, G1.e_2 completion) {
        SavePrefsCoroutine coroutine = new SavePrefsCoroutine($keyB64, $pidHash, $integrity, $deviceFp, completion);
        // The value given to create becomes the preferences edited in invokeSuspend.
        coroutine.preferences = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SavePrefsCoroutine) create((S.b_2) value,
                (G1.e_2) completion)).invokeSuspend(C1.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object result = H1.a_2.COROUTINE_SUSPENDED;

        L0.H_2.G($result);
        // Store the activation flag, license data and timestamps
        S.b_2 prefs = (S.b_2) preferences;
        prefs.c(LicenseUtilsKt.keyAct, Boolean.TRUE);
        // Each timestamp reads the clock separately, so the paid and last-verify times may differ
        // by a few milliseconds.
        prefs.c(LicenseUtilsKt.keyPaidTs, System.currentTimeMillis());
        prefs.c(LicenseUtilsKt.keyLicenseB64, $keyB64);
        prefs.c(LicenseUtilsKt.keyPidHash, $pidHash);
        prefs.c(LicenseUtilsKt.keyIntegrityV2, $integrity);
        prefs.c(LicenseUtilsKt.keyDeviceFp, $deviceFp);
        // Activation also counts as the most recent verification.
        prefs.c(LicenseUtilsKt.keyLastVerifyTs, System.currentTimeMillis());
        return C1.l_2.a;
    }
}
