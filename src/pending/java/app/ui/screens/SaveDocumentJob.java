/*
 * Coroutine body that reads a flag and a name from two Compose states and passes them, with a
 * context, a Uri and a view model, to PdfViewModel.compressWithPageSize. The states are read when
 * the body runs, not when the job is built, so the values current at that moment are used. create
 * copies all five references into a fresh job for each run, and invoke runs it and returns Unit.
 */
package app.ui.screens;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.MutableState;

import app.pdf2.PdfViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SaveDocumentJob extends SuspendLambda implements Function2 {
    public final MutableState flagState;
    public final MutableState nameState;
    public final PdfViewModel controller;
    public final Context context;
    public final Uri uri;

    public SaveDocumentJob(PdfViewModel viewModel, Context context, Uri uri, MutableState flagState, MutableState nameState, Continuation continuation) {
        super(2, continuation);
        this.controller = viewModel;
        this.context = context;
        this.uri = uri;
        this.flagState = flagState;
        this.nameState = nameState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SaveDocumentJob(controller, context, uri, flagState, nameState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SaveDocumentJob job = (SaveDocumentJob) create((CoroutineScope) scope, (Continuation) completion);
        job.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // flagState must hold a non-null Boolean, since the value is cast and unboxed. nameState
        // must hold a String or the cast throws.
        boolean booleanValue = ((Boolean) flagState.getValue()).booleanValue();
        String value = (String) nameState.getValue();
        PdfViewModel.compressWithPageSize(controller, context, uri, booleanValue, value);
        return Unit.INSTANCE;
    }
}
