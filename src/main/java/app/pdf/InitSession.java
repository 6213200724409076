/*
 * Writes the start of a new verification session into DataStore preferences. create binds the
 * MutablePreferences to store, then invokeSuspend sets the last-verify timestamp to the captured
 * start time and resets the grace timestamp to 0.
 */
package app.pdf;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class InitSession extends SuspendLambda implements Function2<MutablePreferences, Continuation<? super Unit>, Object> {
    public Object store;
    public final long $startTime;

    public InitSession(long j, Continuation continuation) {
        super(2, continuation);
        this.$startTime = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        InitSession initSession = new InitSession(this.$startTime, continuation);
        initSession.store = obj;
        return initSession;
    }

    @Override
    public final Object invoke(MutablePreferences mutablePreferences, Continuation<? super Unit> continuation) {
        return ((InitSession) create(mutablePreferences, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // store is only set by create, so invokeSuspend must run on an instance made by create, as
        // invoke does.
        MutablePreferences mutablePreferences = (MutablePreferences) this.store;
        mutablePreferences.set(LicenseUtilsKt.keyLastVerifyTs, Boxing.boxLong(this.$startTime));
        // The grace timestamp is written as an explicit 0 rather than removing the key.
        mutablePreferences.set(LicenseUtilsKt.keyGraceTs, Boxing.boxLong(0L));
        return Unit.INSTANCE;
    }
}
