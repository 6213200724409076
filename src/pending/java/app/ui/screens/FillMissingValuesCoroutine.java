/*
 * Runs as a coroutine body: invoke makes a fresh instance with the same map and state, then runs
 * invokeSuspend, which finishes without suspending. The field list is read from fieldsState at run
 * time, and only names that values lacks are added. A later run after the fields change therefore
 * adds the new names while leaving entries already edited as they are.
 */
package app.ui.screens;

import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.forms.FormField;

/**
 * Copies each form field's value into values under the field's name, never overwriting an existing
 * entry.
 */
public final class FillMissingValuesCoroutine extends SuspendLambda implements Function2 {
    /**
     * A SnapshotStateMap, so the entries put here are observed by any composition that reads the
     * map.
     */
    public final SnapshotStateMap values;
    /**
     * Read only inside invokeSuspend, so a run uses the list the state holds at that time.
     */
    public final State fieldsState;

    public FillMissingValuesCoroutine(SnapshotStateMap snapshotStateMap, State state, Continuation continuation) {
        super(2, continuation);
        this.values = snapshotStateMap;
        this.fieldsState = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The new instance shares this one's map and state, so every run writes into the same
        // values.
        return new FillMissingValuesCoroutine(values, fieldsState, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The first argument is cast to CoroutineScope; any other receiver throws
        // ClassCastException.
        return ((FillMissingValuesCoroutine) create((CoroutineScope) value, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // fieldsState must hold a List of FormField. An empty list leaves values unchanged.
        for (FormField field : (List<FormField>) fieldsState.getValue()) {
            // An existing key keeps its value, and with duplicate names the first wins. For
            // example, {a=1} merged with a=2, b=3 gives {a=1, b=3}.
            if (!values.containsKey(field.name)) {
                // Once a name is put, containsKey is true for it, so later fields with that name
                // are skipped within this run and in later runs.
                values.put(field.name, field.value);
            }
        }
        return Unit.INSTANCE;
    }
}
