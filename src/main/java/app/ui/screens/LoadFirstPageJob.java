/*
 * Runs as a suspend lambda that sends the selected document back to its first page. It captures a
 * PdfViewModel2 and two MutableState objects by reference. The Uri is therefore read when the body
 * runs, not when the job is built, and every reader of that state sees the zeroed index. invoke
 * builds a copy through create and runs its body at once; the body never suspends and returns
 * right after calling loadPreview.
 */
package app.ui.screens;

import android.net.Uri;

import androidx.compose.runtime.MutableState;

import app.pdf2.PdfViewModel2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that opens the selected uri at its first page: the page index goes back to zero
 * and the view model loads page 0.
 */
public final class LoadFirstPageJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState<Integer> $pageIndex;
    public final MutableState<Uri> $selectedUri;
    public final PdfViewModel2 viewModel;

    /**
     * Argument order matters: the second parameter becomes $selectedUri and the third $pageIndex.
     * Both arrive as raw MutableState, so a wrong value type surfaces only as a ClassCastException
     * when the uri is read.
     */
    public LoadFirstPageJob(PdfViewModel2 pdfViewModel2, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.viewModel = pdfViewModel2;
        this.$selectedUri = mutableState;
        this.$pageIndex = mutableState2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh copy bound to the new continuation; the captured states are
        // shared, not copied.
        return new LoadFirstPageJob(this.viewModel, this.$selectedUri, this.$pageIndex, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadFirstPageJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Uri uri = (Uri) this.$selectedUri.getValue();
        // With no uri selected, nothing happens and the page index keeps its current value.
        if (uri != null) {
            // The page index is reset before the page loads, so the previous document's page number
            // is not left on screen.
            this.$pageIndex.setValue(Boxing.boxInt(0));
            this.viewModel.loadPreview(uri, 0);
        }
        return Unit.INSTANCE;
    }
}
