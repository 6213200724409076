package app.ui.screens;

import android.content.Context;
import android.net.Uri;

import C1.Unit;
import G1.Continuation;
import H1.CoroutineSingletons;
import I1.SuspendLambda;
import O1.Function2;
import X1.CoroutineScope;
import app.pdf2.ExportResultLoader;
import app.pdf2.PdfViewModel;
import i1.Intrinsics;

/**
 * Updates viewModel.areas and then hands uri to ExportResultLoader. There is no suspension point,
 * so the body completes in one call.
 */
public final class LoadImageCoroutine extends SuspendLambda implements Function2 {
    public final PdfViewModel viewModel;
    public final Context context;
    public final Uri uri;

    public LoadImageCoroutine(PdfViewModel viewModel, Context context, Uri uri, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        Context context = this.context;
        Uri uri = this.uri;
        return new LoadImageCoroutine(viewModel, context, uri, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadImageCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        L0.H_2.G(obj);
        PdfViewModel viewModel = this.viewModel;
        // areas is updated before the loader is built, so readers see the new value first.
        viewModel.areas.i(D1.y_2.a);
        Context context = this.context;
        // A null context or uri fails here, before ExportResultLoader receives it.
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = this.uri;
        Intrinsics.checkNotNullParameter(uri, "uri");
        L0.x_2.i(Z0.a_2.b(viewModel), null, 0, new ExportResultLoader(viewModel, context, uri, null), 3);
        return Unit.INSTANCE;
    }
}
