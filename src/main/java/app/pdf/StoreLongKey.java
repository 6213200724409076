/*
 * Stores a given long as the grace timestamp in DataStore preferences, replacing any earlier
 * value. The value is captured in the constructor and copied by create into each new instance.
 * create also binds the MutablePreferences to store before invokeSuspend writes it.
 */
package app.pdf;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StoreLongKey extends SuspendLambda implements Function2<MutablePreferences, Continuation<? super Unit>, Object> {
    public Object store;
    public final long $value;

    public StoreLongKey(long j, Continuation continuation) {
        super(2, continuation);
        this.$value = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        StoreLongKey storeLongKey = new StoreLongKey(this.$value, continuation);
        storeLongKey.store = obj;
        return storeLongKey;
    }

    @Override
    public final Object invoke(MutablePreferences mutablePreferences, Continuation<? super Unit> continuation) {
        return ((StoreLongKey) create(mutablePreferences, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.store).set(LicenseUtilsKt.keyGraceTs, Boxing.boxLong(this.$value));
        return Unit.INSTANCE;
    }
}
