/*
 * Counts the pages of a PDF read through the content resolver, as a coroutine body that runs when
 * invoke is called. invoke builds a fresh copy with create, bound to the new continuation, and
 * then runs invokeSuspend. invokeSuspend opens the stream, parses it with PdfReader and closes
 * both. A missing stream or any exception gives 0, so callers cannot tell an empty or unreadable
 * file from a failure.
 */
package app.pdf;

import android.content.Context;
import android.net.Uri;

import com.itextpdf.text.pdf.PdfReader;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.InputStream;

/**
 * Cuenta el número de páginas de un PDF.
 *
 * @param uri URI del PDF.
 * @return Número de páginas.
 */
public final class CountPdfPages extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;
    public final Uri uri;

    /**
     * Arity 2 matches the (scope, continuation) pair that invoke receives.
     */
    public CountPdfPages(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CountPdfPages(this.context, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope is only cast for its type; create ignores it and copies just the context and
        // URI.
        return ((CountPdfPages) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result is a failure; on the invoke path the result is Unit, so
        // this passes.
        ResultKt.throwOnFailure(result);

        int pageCount = 0;
        InputStream openInputStream = null;
        PdfReader pdfReader = null;
        try {
            openInputStream = this.context.getContentResolver().openInputStream(this.uri);
            if (openInputStream == null) {
                // A provider may return a null stream; that case is reported as zero pages.
                return 0;
            }
            pdfReader = new PdfReader(openInputStream);
            int numberOfPages = pdfReader.getNumberOfPages();
            pdfReader.close();
            openInputStream.close();
            // pageCount is assigned only after both closes succeed, so an exception while closing also
            // returns 0.
            pageCount = numberOfPages;
        } catch (Exception e) {
            // The reader is closed before the stream it wraps. closeFinally then closes the stream
            // if it was opened and adds any close failure to e as suppressed. e is not rethrown,
            // so control falls through to return 0.
            if (pdfReader != null) {
                pdfReader.close();
            }
            CloseableKt.closeFinally(openInputStream, e);
        }
        return pageCount;
    }
}
