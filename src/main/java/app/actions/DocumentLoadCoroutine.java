/*
 * Runs a one-shot load of a picked document. From a content URI it derives a display name and a
 * format, registers the document with the view model, then stores the same URI, name and format in
 * a Compose state. create copies the captured fields into a fresh instance for each continuation,
 * and invoke builds one and runs invokeSuspend directly. The body has no suspension point, so it
 * finishes in one pass.
 */
package app.actions;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.MutableState;

import app.model.DocumentFormat;
import app.model.DocumentItem;

import app.pdf2.PdfViewModel2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class DocumentLoadCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Uri $contentUri;
    public final Context $context;
    public final PdfViewModel2 $viewModel;
    public final MutableState<DocumentItem> $document$delegate;

    public DocumentLoadCoroutine(Uri uri, Context context, PdfViewModel2 viewModel, MutableState<DocumentItem> mutableState, Continuation continuation) {
        super(2, continuation);
        this.$contentUri = uri;
        this.$context = context;
        this.$viewModel = viewModel;
        this.$document$delegate = mutableState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        PdfViewModel2 viewModel = this.$viewModel;
        MutableState<DocumentItem> mutableState = this.$document$delegate;
        return new DocumentLoadCoroutine(this.$contentUri, this.$context, viewModel, mutableState, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        DocumentLoadCoroutine coroutine = (DocumentLoadCoroutine) create(scope, continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(value);
        Uri uri = this.$contentUri;
        // A null URI is a no-op: neither the view model nor the state changes, and Unit is still
        // returned.
        if (uri != null) {
            String name = uri.getLastPathSegment();
            if (name == null) {
                name = "Documento";
            }
            String mimeType = this.$context.getContentResolver().getType(uri);
            // This is the text after the last dot, or empty when there is none; e.g. "scan.v2.pdf"
            // gives "pdf".
            String extension = StringsKt.substringAfterLast(name, '.', "");
            DocumentFormat fileType = DocumentFormat.fileTypeFromMimeType(mimeType);
            // The MIME type wins, and the extension is consulted only when the MIME type resolves
            // to UNKNOWN.
            if (fileType == DocumentFormat.UNKNOWN) {
                fileType = DocumentFormat.fileTypeFromExtension(extension);
            }
            // The view model is updated before the state, with the same URI, name and format.
            this.$viewModel.addDocument(uri, name, fileType);
            DocumentItem item = new DocumentItem(uri, name, fileType);
            this.$document$delegate.setValue(item);
        }
        return Unit.INSTANCE;
    }
}
