/*
 * Seeds two timestamps in DataStore preferences on first use and leaves any existing value
 * untouched. If the install timestamp is absent, it gets the current time. If keyMsTs is absent,
 * it gets the later of the install time and now. create binds the MutablePreferences to store, and
 * invoke runs the body once.
 */
package app.pdf;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class InitTimestamps extends SuspendLambda implements Function2<MutablePreferences, Continuation<? super Unit>, Object> {
    public Object store;

    /**
     * create always passes arity 2, matching the two parameters of the Function2 this implements.
     */
    public InitTimestamps(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        InitTimestamps initTimestamps = new InitTimestamps(2, continuation);
        initTimestamps.store = obj;
        return initTimestamps;
    }

    @Override
    public final Object invoke(MutablePreferences mutablePreferences, Continuation<? super Unit> continuation) {
        return ((InitTimestamps) create(mutablePreferences, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.store;
        long currentTimeMillis = System.currentTimeMillis();
        Preferences.Key<Long> preferencesKey = LicenseUtilsKt.keyInstallTs;
        if (mutablePreferences.get(preferencesKey) == null) {
            mutablePreferences.set(preferencesKey, Boxing.boxLong(currentTimeMillis));
        }
        Preferences.Key<Long> preferencesKey2 = LicenseUtilsKt.keyMsTs;
        if (mutablePreferences.get(preferencesKey2) == null) {
            Long l = (Long) mutablePreferences.get(LicenseUtilsKt.keyInstallTs);
            // Because the install key is filled first, l is normally set. Example: install 1000
            // with now 5000 stores 5000, and install 9000 with now 5000 stores 9000.
            mutablePreferences.set(preferencesKey2, Boxing.boxLong(Math.max(l != null ? l.longValue() : currentTimeMillis, currentTimeMillis)));
        }
        return Unit.INSTANCE;
    }
}
