package app.ui.screens;

import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import java.util.List;

import C1.Unit;
import G1.Continuation;
import H1.CoroutineSingletons;
import I1.SuspendLambda;
import O1.Function2;
import X1.CoroutineScope;
import app.forms.FormField;

/**
 * Copies each form field's value into values under the field's name, never overwriting an existing
 * entry.
 */
public final class FillMissingValuesCoroutine extends SuspendLambda implements Function2 {
    public final SnapshotStateMap values;
    public final State fieldsState;

    public FillMissingValuesCoroutine(SnapshotStateMap snapshotStateMap, State state, Continuation continuation) {
        super(2, continuation);
        this.values = snapshotStateMap;
        this.fieldsState = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FillMissingValuesCoroutine(values, fieldsState, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((FillMissingValuesCoroutine) create((CoroutineScope) value, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        L0.H_2.G(result);
        // fieldsState must hold a List of FormField. An empty list leaves values unchanged.
        for (FormField field : (List<FormField>) fieldsState.getValue()) {
            SnapshotStateMap map = values;
            // An existing key keeps its value, and with duplicate names the first wins. For
            // example, {a=1} merged with a=2, b=3 gives {a=1, b=3}.
            if (!map.containsKey(field.name)) {
                map.put(field.name, field.value);
            }
        }
        return Unit.INSTANCE;
    }
}
