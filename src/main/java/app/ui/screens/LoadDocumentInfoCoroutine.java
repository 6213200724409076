/*
 * Runs as a suspend lambda over a view model, a Context and a Uri. invoke builds a copy through
 * create and runs its body at once. The body resets _documentInfo to null and launches
 * loadDocumentInfo as a new coroutine in the view model's scope. The body never suspends, so it
 * finishes as soon as that coroutine is launched, without waiting for the info to load.
 */
package app.ui.screens;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.ViewModelKt;

import app.pdf2.LoadDocumentInfoKt;
import app.pdf2.PdfViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that clears the document info shown before and then hands the load of the new
 * one to loadDocumentInfo.
 */
public final class LoadDocumentInfoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final Uri $uri;
    public final PdfViewModel viewModel;

    public LoadDocumentInfoCoroutine(PdfViewModel pdfViewModel, Context context, Uri uri, Continuation continuation) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, continuation);
        this.viewModel = pdfViewModel;
        this.$context = context;
        this.$uri = uri;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh copy bound to the new continuation, with the same view model,
        // context and uri.
        return new LoadDocumentInfoCoroutine(this.viewModel, this.$context, this.$uri, continuation);
    }

    /**
     * The scope argument is cast but not stored, so the body never depends on the scope it was
     * started from.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((LoadDocumentInfoCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // invoke always passes Unit, so on that path this check lets the body continue.
        kotlin.ResultKt.throwOnFailure(obj);
        PdfViewModel pdfViewModel = this.viewModel;
        // Clearing it first keeps the earlier document's info from showing while the new load runs.
        pdfViewModel._documentInfo.setValue(null);
        // The loader is tied to the view model's own scope rather than to this coroutine.
        BuildersKt.launch(ViewModelKt.getViewModelScope(pdfViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadDocumentInfoKt.loadDocumentInfo(pdfViewModel, this.$context, this.$uri, continuation));
        return Unit.INSTANCE;
    }
}
