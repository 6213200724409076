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
    public final PdfViewModel2 $documentUri$delegate;
    public final MutableState<DocumentItem> $document$delegate;

    public DocumentLoadCoroutine(Uri uri, Context context, PdfViewModel2 pdfViewModel2, MutableState<DocumentItem> mutableState, Continuation continuation) {
        super(2, continuation);
        this.$contentUri = uri;
        this.$context = context;
        this.$documentUri$delegate = pdfViewModel2;
        this.$document$delegate = mutableState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        PdfViewModel2 pdfViewModel2 = this.$documentUri$delegate;
        MutableState<DocumentItem> mutableState = this.$document$delegate;
        return new DocumentLoadCoroutine(this.$contentUri, this.$context, pdfViewModel2, mutableState, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The result of invokeSuspend is not used; invoke always returns the unit value.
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
        // A null uri leaves both the view model and the document state unchanged.
        if (uri != null) {
            String str = uri.getLastPathSegment();
            if (str == null) {
                // Fallback name used when the uri has no last path segment.
                str = "Documento";
            }
            String mimeType = this.$context.getContentResolver().getType(uri);
            String extension = StringsKt.substringAfterLast(str, '.', "");
            // The mime type takes precedence. The extension is consulted only when the mime type
            // maps to UNKNOWN.
            DocumentFormat fileType = DocumentFormat.fileTypeFromMimeType(mimeType);
            if (fileType == DocumentFormat.UNKNOWN) {
                fileType = DocumentFormat.fileTypeFromExtension(extension);
            }
            // The view model is told first, and the state then receives an item with the same uri,
            // name and format.
            this.$documentUri$delegate.addDocument(uri, str, fileType);
            DocumentItem currentValue = new DocumentItem(uri, str, fileType);
            this.$document$delegate.setValue(currentValue);
        }
        return Unit.INSTANCE;
    }
}
