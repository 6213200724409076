/*
 * ViewerPageRenderCoroutine is the body of a coroutine started with a CoroutineScope receiver.
 * invoke builds a fresh instance through create and runs invokeSuspend once, and that run never
 * suspends. It reads the selected uri when it runs, resets zoom and pan, then asks PdfViewModel2
 * for the preview of that uri at the current page index.
 */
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
 * Coroutine body that resets the view transform and restarts processing of the selected uri at the
 * page index.
 */
public final class ViewerPageRenderCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState<Float> $panX;
    public final MutableState<Float> $panY;
    public final MutableState<Integer> $pageIndex;
    public final MutableState<Uri> $selectedUri;
    public final MutableState<Float> $zoom;
    public final PdfViewModel2 viewModel;

    public ViewerPageRenderCoroutine(PdfViewModel2 pdfViewModel2, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, Continuation continuation) {
        // Arity 2 covers the receiver scope and the continuation that invoke receives.
        super(2, continuation);
        this.viewModel = pdfViewModel2;
        this.$selectedUri = mutableState;
        this.$zoom = mutableState2;
        this.$panX = mutableState3;
        this.$panY = mutableState4;
        this.$pageIndex = mutableState5;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh copy is made for each launch; all five states are shared with the caller.
        return new ViewerPageRenderCoroutine(this.viewModel, this.$selectedUri, this.$zoom, this.$panX, this.$panY, this.$pageIndex, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope, so any other receiver throws
        // ClassCastException before any state is touched.
        return ((ViewerPageRenderCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A resumption value that carries a failure is rethrown here, before any state is read.
        kotlin.ResultKt.throwOnFailure(obj);
        // The uri is read when the body runs, not when the coroutine is built, so the latest
        // selection is used.
        Uri uri = (Uri) this.$selectedUri.getValue();
        // With no uri selected, neither the states nor processing are touched.
        if (uri != null) {
            // Zoom 1 and pan 0, 0 are written before processing starts, so the new run begins
            // from the reset view.
            this.$zoom.setValue(kotlin.coroutines.jvm.internal.Boxing.boxFloat(1.0f));
            this.$panX.setValue(kotlin.coroutines.jvm.internal.Boxing.boxFloat(0.0f));
            this.$panY.setValue(kotlin.coroutines.jvm.internal.Boxing.boxFloat(0.0f));
            // The page index is also read at this moment, so a page change made before this run is
            // the one previewed.
            this.viewModel.loadPreview(uri, this.$pageIndex.getValue());
        }
        return Unit.INSTANCE;
    }
}
