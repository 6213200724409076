/*
 * Coroutine body that resets a PdfViewModel's text state by clearing its search results and
 * emptying its extracted text. create builds a fresh job bound to the same view model for each
 * run. invoke runs that job's body at once and returns Unit.
 */
package app.ui.screens;

import app.pdf2.PdfViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ClearTextJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PdfViewModel controller;

    public ClearTextJob(PdfViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.controller = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ClearTextJob(controller, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope is cast but never stored, because create ignores its first argument and keeps
        // only the continuation.
        ClearTextJob job = (ClearTextJob) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine resumed with a failure, this rethrows it, so neither reset step runs.
        ResultKt.throwOnFailure(result);
        // Search results are cleared first, then extractedText is given an empty string.
        controller.clearSearchResults();
        controller._extractedText.setValue("");
        return Unit.INSTANCE;
    }
}
