package app.ui.screens;

import android.net.Uri;

import androidx.compose.runtime.MutableState;

import app.pdf2.PdfViewModel2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that restarts processing of the selected uri, with progress reset to zero.
 */
public final class ClearSelectedUri extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState<Integer> $progress;
    public final MutableState<Uri> $selectedUri;
    public final PdfViewModel2 repository;

    public ClearSelectedUri(PdfViewModel2 pdfViewModel2, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.repository = pdfViewModel2;
        this.$selectedUri = mutableState;
        this.$progress = mutableState2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh copy bound to the new continuation; the captured states are
        // shared, not copied.
        return new ClearSelectedUri(this.repository, this.$selectedUri, this.$progress, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearSelectedUri) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Uri uri = (Uri) this.$selectedUri.getValue();
        // With no uri selected, nothing happens and progress keeps its current value.
        if (uri != null) {
            // Progress is reset before processing starts, so the previous run's value is not left
            // on screen.
            this.$progress.setValue(kotlin.coroutines.jvm.internal.Boxing.boxInt(0));
            this.repository.loadPreview(uri, 0);
        }
        return Unit.INSTANCE;
    }
}
