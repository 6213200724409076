/*
 * Runs as a suspend lambda over a view model, a Context and a Uri: the body empties _formFields
 * and launches loadFormFields as its own coroutine in viewModelScope. invoke builds a copy through
 * create and runs that copy's body at once. The loader is a separate child of viewModelScope, so
 * it keeps running if the coroutine that ran this body is cancelled, and it is cancelled together
 * with the view model's scope.
 */
package app.ui.screens;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.ViewModelKt;

import app.pdf2.LoadFormFieldsKt;
import app.pdf2.PdfViewModel;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

/**
 * Updates viewModel.formFields and then hands uri to loadFormFields. There is no suspension point,
 * so the body completes in one call.
 */
public final class LoadFormFieldsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PdfViewModel viewModel;
    public final Context context;
    public final Uri uri;

    public LoadFormFieldsCoroutine(PdfViewModel viewModel, Context context, Uri uri, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Every continuation gets its own copy holding the same view model, context and uri.
        return new LoadFormFieldsCoroutine(viewModel, context, uri, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast to CoroutineScope and then dropped; the body never uses it.
        return ((LoadFormFieldsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        PdfViewModel viewModel = this.viewModel;
        // formFields is updated before the loader is built, so readers see the new value first.
        viewModel._formFields.setValue(CollectionsKt.emptyList());
        Context context = this.context;
        // A null context or uri fails here, before loadFormFields receives it.
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = this.uri;
        Intrinsics.checkNotNullParameter(uri, "uri");
        // Until something else writes _formFields, readers keep seeing the empty list set above,
        // even while the loader runs.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadFormFieldsKt.loadFormFields(viewModel, context, uri, continuation));
        return Unit.INSTANCE;
    }
}
