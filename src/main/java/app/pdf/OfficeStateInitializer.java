/*
 * Coroutine body for a preference edit that writes fixed values to seven keys defined in
 * LicenseUtilsKt. create stores the MutablePreferences argument in state and invoke chains create
 * and invokeSuspend, so state is set before the body reads it.
 */
package app.pdf;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class OfficeStateInitializer extends SuspendLambda implements Function2<MutablePreferences, Continuation<? super Unit>, Object> {
    /**
     * The MutablePreferences given to create, read back by invokeSuspend.
     */
    public Object state;

    public OfficeStateInitializer(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(MutablePreferences mutablePreferences, Continuation<? super Unit> continuation) {
        return ((OfficeStateInitializer) create(mutablePreferences, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        OfficeStateInitializer officeStateInitializer = new OfficeStateInitializer(2, continuation);
        officeStateInitializer.state = obj;
        return officeStateInitializer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.state;
        // The boolean key becomes false, the four text keys become empty and the two long keys
        // become 0.
        mutablePreferences.set(LicenseUtilsKt.keyAct, Boolean.FALSE);
        mutablePreferences.set(LicenseUtilsKt.keyLicenseB64, "");
        mutablePreferences.set(LicenseUtilsKt.keyPidHash, "");
        mutablePreferences.set(LicenseUtilsKt.keyIntegrityV2, "");
        mutablePreferences.set(LicenseUtilsKt.keyDeviceFp, "");
        mutablePreferences.set(LicenseUtilsKt.keyLastVerifyTs, Boxing.boxLong(0L));
        mutablePreferences.set(LicenseUtilsKt.keyGraceTs, Boxing.boxLong(0L));
        return Unit.INSTANCE;
    }
}
