/*
 * Runs as a coroutine body. create copies every captured state reference into a fresh instance
 * bound to the continuation, and invoke then runs invokeSuspend once with Unit. The body never
 * suspends, so each start reads the states, writes them and finishes in one pass. loadCount and
 * pageCount gate the whole run. After the gate, splitEnd is reset, the split flag is handled and
 * the editing flags are consumed into at most one action in pendingAction.
 */
package app.ui.screens;

import android.net.Uri;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Applies the tools tab's one-shot requests once a page count is loaded: the split request opens
 * the split dialog, and each other set flag is cleared and, when selectedUri is set, turned into
 * a pendingAction.
 */
public final class ToolRequestRouteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Read-only inputs. Both must hold a Number, and the run does nothing unless each is above
     * zero.
     */
    public final State loadCount;
    public final State pageCount;
    /**
     * Receives the page count on every run that passes the gate, overwriting any end page set
     * before.
     */
    public final MutableState splitEnd;
    /**
     * Request flags must hold a Boolean. invokeSuspend unboxes each with a cast, so a null value
     * throws.
     */
    public final MutableState splitRequested;
    public final MutableState splitDialog;
    public final MutableState addTextRequested;
    public final MutableState selectedUri;
    /**
     * Written only when a request is consumed with a uri present and never cleared here, so an
     * earlier action stays until it is overwritten.
     */
    public final MutableState pendingAction;
    public final MutableState annotateRequested;
    public final MutableState insertImageRequested;
    public final MutableState organizeRequested;
    public final MutableState redactRequested;
    public final MutableState translateRequested;
    public final MutableState signingRequested;

    /**
     * Arguments bind to fields in declaration order, and the seventh argument is selectedUri.
     */
    public ToolRequestRouteCoroutine(State state, State state2, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState state3, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, Continuation continuation) {
        // Arity 2 matches invoke(scope, continuation).
        super(2, continuation);
        this.loadCount = state;
        this.pageCount = state2;
        this.splitEnd = mutableState;
        this.splitRequested = mutableState2;
        this.splitDialog = mutableState3;
        this.addTextRequested = mutableState4;
        this.selectedUri = state3;
        this.pendingAction = mutableState5;
        this.annotateRequested = mutableState6;
        this.insertImageRequested = mutableState7;
        this.organizeRequested = mutableState8;
        this.redactRequested = mutableState9;
        this.translateRequested = mutableState10;
        this.signingRequested = mutableState11;
    }

    /**
     * Builds a new instance for each start, so the same object can be launched repeatedly. All
     * instances share the same state objects, not copies.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ToolRequestRouteCoroutine(loadCount, pageCount, splitEnd, splitRequested, splitDialog, addTextRequested, selectedUri, pendingAction, annotateRequested, insertImageRequested, organizeRequested, redactRequested, translateRequested, signingRequested, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope, so anything else throws. The scope itself
        // is not used afterwards.
        return ((ToolRequestRouteCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine is resumed with a failure result.
        kotlin.ResultKt.throwOnFailure(obj);
        // With no pages nothing runs, and every request flag stays set until a later run sees a
        // positive page count.
        if (((Number) loadCount.getValue()).intValue() <= 0 || ((Number) pageCount.getValue()).intValue() <= 0) {
            return Unit.INSTANCE;
        }
        // Runs before the split check, so even a run with no split request resets splitEnd.
        // Example: pageCount 12 sets splitEnd to 12.
        splitEnd.setValue(((Number) pageCount.getValue()).intValue());
        // This body sets splitDialog to true but never back to false.
        if (((Boolean) splitRequested.getValue()).booleanValue()) {
            // Split needs no uri: the flag is cleared and the dialog shown even when selectedUri
            // is null.
            splitRequested.setValue(Boolean.FALSE);
            splitDialog.setValue(Boolean.TRUE);
        }
        if (((Boolean) addTextRequested.getValue()).booleanValue()) {
            // Each flag is reset before selectedUri is read, so a request made with no uri is
            // dropped, not retried.
            addTextRequested.setValue(Boolean.FALSE);
            Uri uri = (Uri) selectedUri.getValue();
            if (uri != null) {
                // pendingAction holds one action, and each later block overwrites it. When several
                // flags are set in one run, the order is addText, annotate, insertImage, organize,
                // redact, translate, signing, so signing wins.
                pendingAction.setValue(new AddText(uri, ((Number) pageCount.getValue()).intValue()));
            }
        }
        // Example: if addText and annotate are both set in one run and a uri is present, AddText
        // is written, then replaced by Annotate, and both flags end false.
        if (((Boolean) annotateRequested.getValue()).booleanValue()) {
            annotateRequested.setValue(Boolean.FALSE);
            Uri uri2 = (Uri) selectedUri.getValue();
            if (uri2 != null) {
                // pageCount is read again for each action. This body never writes it, so the
                // actions of a run get the same count that splitEnd received.
                pendingAction.setValue(new Annotate(uri2, ((Number) pageCount.getValue()).intValue()));
            }
        }
        if (((Boolean) insertImageRequested.getValue()).booleanValue()) {
            insertImageRequested.setValue(Boolean.FALSE);
            Uri uri3 = (Uri) selectedUri.getValue();
            if (uri3 != null) {
                pendingAction.setValue(new InsertImage(uri3, ((Number) pageCount.getValue()).intValue()));
            }
        }
        if (((Boolean) organizeRequested.getValue()).booleanValue()) {
            organizeRequested.setValue(Boolean.FALSE);
            Uri uri4 = (Uri) selectedUri.getValue();
            if (uri4 != null) {
                pendingAction.setValue(new OrganizePages(uri4, ((Number) pageCount.getValue()).intValue()));
            }
        }
        // Example: redact set while selectedUri is null leaves the flag false and pendingAction
        // unchanged.
        if (((Boolean) redactRequested.getValue()).booleanValue()) {
            redactRequested.setValue(Boolean.FALSE);
            Uri uri5 = (Uri) selectedUri.getValue();
            if (uri5 != null) {
                pendingAction.setValue(new Redact(uri5, ((Number) pageCount.getValue()).intValue()));
            }
        }
        if (((Boolean) translateRequested.getValue()).booleanValue()) {
            translateRequested.setValue(Boolean.FALSE);
            Uri uri6 = (Uri) selectedUri.getValue();
            if (uri6 != null) {
                // Translate carries only the uri. Unlike the other actions, it gets no page
                // count.
                pendingAction.setValue(new Translate(uri6));
            }
        }
        if (((Boolean) signingRequested.getValue()).booleanValue()) {
            signingRequested.setValue(Boolean.FALSE);
            Uri uri7 = (Uri) selectedUri.getValue();
            if (uri7 != null) {
                pendingAction.setValue(new Signing(uri7, ((Number) pageCount.getValue()).intValue()));
            }
        }
        return Unit.INSTANCE;
    }
}
