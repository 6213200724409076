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
 * chosen quality.
 */
public final class SetProgressAndUri extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState<Float> $alpha;
    public final MutableState<Float> $offset;
    public final MutableState<Integer> $quality;
    public final MutableState<Uri> $selectedUri;
    public final MutableState<Float> $scale;
    public final PdfViewModel2 repository;

    public SetProgressAndUri(PdfViewModel2 pdfViewModel2, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, Continuation continuation) {
        super(2, continuation);
        this.repository = pdfViewModel2;
        this.$selectedUri = mutableState;
        this.$scale = mutableState2;
        this.$alpha = mutableState3;
        this.$offset = mutableState4;
        this.$quality = mutableState5;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh copy is made for each launch; all five states are shared with the caller.
        return new SetProgressAndUri(this.repository, this.$selectedUri, this.$scale, this.$alpha, this.$offset, this.$quality, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SetProgressAndUri) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Uri uri = (Uri) this.$selectedUri.getValue();
        // With no uri selected, neither the states nor processing are touched.
        if (uri != null) {
            // Scale 1, alpha 0 and offset 0 are written before processing starts, so the new run
            // begins from the reset view.
            this.$scale.setValue(kotlin.coroutines.jvm.internal.Boxing.boxFloat(1.0f));
            this.$alpha.setValue(kotlin.coroutines.jvm.internal.Boxing.boxFloat(0.0f));
            this.$offset.setValue(kotlin.coroutines.jvm.internal.Boxing.boxFloat(0.0f));
            // The quality state holds the page index to render.
            this.repository.loadPreview(uri, this.$quality.getValue());
        }
        return Unit.INSTANCE;
    }
}
