package app.ui.screens;

import android.net.Uri;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Applies one-shot UI requests for the current page. Each set flag is cleared and, when
 * selectedUri is set, turned into a pendingAction.
 */
public final class SignatureStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State pageCount;
    public final State currentPage;
    public final MutableState pageIndex;
    public final MutableState clearRequested;
    public final MutableState cleared;
    public final MutableState addTextRequested;
    public final MutableState selectedUri;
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
    public SignatureStateCoroutine(State state, State state2, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState state3, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, Continuation continuation) {
        super(2, continuation);
        this.pageCount = state;
        this.currentPage = state2;
        this.pageIndex = mutableState;
        this.clearRequested = mutableState2;
        this.cleared = mutableState3;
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

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState mutableState = this.translateRequested;
        MutableState mutableState2 = this.signingRequested;
        return new SignatureStateCoroutine(pageCount, currentPage, pageIndex, clearRequested, cleared, addTextRequested, selectedUri, pendingAction, annotateRequested, insertImageRequested, organizeRequested, redactRequested, mutableState, mutableState2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SignatureStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // With no pages nothing runs, and every request flag stays set until a later run sees a
        // positive page count.
        if (((Number) pageCount.getValue()).intValue() <= 0 || ((Number) currentPage.getValue()).intValue() <= 0) {
            return Unit.INSTANCE;
        }
        MutableState mutableState = pageIndex;
        mutableState.setValue(((Number) currentPage.getValue()).intValue());
        // This body sets cleared to true but never back to false.
        if (((Boolean) clearRequested.getValue()).booleanValue()) {
            clearRequested.setValue(Boolean.FALSE);
            cleared.setValue(Boolean.TRUE);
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
                pendingAction.setValue(new AddText(uri, ((Number) currentPage.getValue()).intValue()));
            }
        }
        if (((Boolean) annotateRequested.getValue()).booleanValue()) {
            annotateRequested.setValue(Boolean.FALSE);
            Uri uri2 = (Uri) selectedUri.getValue();
            if (uri2 != null) {
                pendingAction.setValue(new Annotate(uri2, ((Number) currentPage.getValue()).intValue()));
            }
        }
        if (((Boolean) insertImageRequested.getValue()).booleanValue()) {
            insertImageRequested.setValue(Boolean.FALSE);
            Uri uri3 = (Uri) selectedUri.getValue();
            if (uri3 != null) {
                pendingAction.setValue(new InsertImage(uri3, ((Number) currentPage.getValue()).intValue()));
            }
        }
        if (((Boolean) organizeRequested.getValue()).booleanValue()) {
            organizeRequested.setValue(Boolean.FALSE);
            Uri uri4 = (Uri) selectedUri.getValue();
            if (uri4 != null) {
                pendingAction.setValue(new OrganizePages(uri4, ((Number) currentPage.getValue()).intValue()));
            }
        }
        if (((Boolean) redactRequested.getValue()).booleanValue()) {
            redactRequested.setValue(Boolean.FALSE);
            Uri uri5 = (Uri) selectedUri.getValue();
            if (uri5 != null) {
                pendingAction.setValue(new Redact(uri5, ((Number) currentPage.getValue()).intValue()));
            }
        }
        if (((Boolean) translateRequested.getValue()).booleanValue()) {
            translateRequested.setValue(Boolean.FALSE);
            Uri uri6 = (Uri) selectedUri.getValue();
            if (uri6 != null) {
                // Translate carries only the uri. Unlike the other actions, it gets no page
                // number.
                pendingAction.setValue(new Translate(uri6));
            }
        }
        if (((Boolean) signingRequested.getValue()).booleanValue()) {
            signingRequested.setValue(Boolean.FALSE);
            Uri uri7 = (Uri) selectedUri.getValue();
            if (uri7 != null) {
                pendingAction.setValue(new Signing(uri7, ((Number) currentPage.getValue()).intValue()));
            }
        }
        return Unit.INSTANCE;
    }
}
