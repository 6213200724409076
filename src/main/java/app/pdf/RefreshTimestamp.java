/*
 * Moves the stored keyMsTs timestamp forward to the current time but never back, so it keeps the
 * latest time any run of this lambda has written. create binds the MutablePreferences to store,
 * and invoke runs the body once.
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

public final class RefreshTimestamp extends SuspendLambda implements Function2<MutablePreferences, Continuation<? super Unit>, Object> {
    public Object store;

    public RefreshTimestamp(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        RefreshTimestamp refreshTimestamp = new RefreshTimestamp(2, continuation);
        refreshTimestamp.store = obj;
        return refreshTimestamp;
    }

    @Override
    public final Object invoke(MutablePreferences mutablePreferences, Continuation<? super Unit> continuation) {
        return ((RefreshTimestamp) create(mutablePreferences, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.store;
        long currentTimeMillis = System.currentTimeMillis();
        Preferences.Key<Long> preferencesKey = LicenseUtilsKt.keyMsTs;
        Long l = (Long) mutablePreferences.get(preferencesKey);
        // A missing key counts as 0, so any positive current time is stored. Example: stored 5000
        // with now 4000 keeps 5000, now 6000 stores 6000, and an equal value leaves the key
        // unchanged.
        if (currentTimeMillis > (l != null ? l.longValue() : 0L)) {
            mutablePreferences.set(preferencesKey, Boxing.boxLong(currentTimeMillis));
        }
        return Unit.INSTANCE;
    }
}
