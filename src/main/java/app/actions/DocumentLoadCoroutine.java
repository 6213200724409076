package app.actions;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.MutableState;

import document.DocumentFormat;
import document.DocumentItem;

import app.pdf2.PdfViewModel2;

import app.textrecognition.CompatibilityStrategy;

public final class DocumentLoadCoroutine extends I1.i_2 implements O1.e_2 {
    public final Uri $contentUri;
    public final Context $context;
    public final PdfViewModel2 $documentUri$delegate;
    public final MutableState<DocumentItem> $document$delegate;

    public DocumentLoadCoroutine(Uri uri, Context context, PdfViewModel2 pdfViewModel2, MutableState<DocumentItem> mutableState, G1.e_2 continuation) {
        super(2, continuation);
        this.$contentUri = uri;
        this.$context = context;
        this.$documentUri$delegate = pdfViewModel2;
        this.$document$delegate = mutableState;
    }

    @Override
    public final G1.e_2 create(Object value, G1.e_2 continuation) {
        PdfViewModel2 pdfViewModel2 = this.$documentUri$delegate;
        MutableState<DocumentItem> mutableState = this.$document$delegate;
        return new DocumentLoadCoroutine(this.$contentUri, this.$context, pdfViewModel2, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The result of invokeSuspend is not used; invoke always returns the unit value.
        DocumentLoadCoroutine coroutine = (DocumentLoadCoroutine) create((X1.A_2) scope, (G1.e_2) continuation);
        C1.l_2 unit = C1.l_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        H1.a_2 coroutineSingletons = H1.a_2.COROUTINE_SUSPENDED;
        L0.H_2.G(value);
        Uri uri = this.$contentUri;
        // A null uri leaves both the view model and the document state unchanged.
        if (uri != null) {
            String str = uri.getLastPathSegment();
            if (str == null) {
                // Fallback name used when the uri has no last path segment.
                str = "Documento";
            }
            String mimeType = this.$context.getContentResolver().getType(uri);
            String extension = W1.m_2.j0(str, '.', "");
            // The mime type takes precedence. The extension is consulted only when the mime type
            // maps to UNKNOWN.
            DocumentFormat fileType = CompatibilityStrategy.fileTypeFromMimeType(mimeType);
            if (fileType == DocumentFormat.UNKNOWN) {
                fileType = CompatibilityStrategy.fileTypeFromExtension(extension);
            }
            // The view model is told first, and the state then receives an item with the same uri,
            // name and format.
            this.$documentUri$delegate.openDocument(uri, str, fileType);
            DocumentItem currentValue = new DocumentItem(uri, str, fileType);
            this.$document$delegate.setValue(currentValue);
        }
        return C1.l_2.a;
    }
}
