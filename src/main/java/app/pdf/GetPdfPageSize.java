/*
 * Reads the width and height, in points, of one page of a PDF and returns them as a PdfPageSize. A
 * missing stream or any exception yields the fixed fallback of 595 × 842 instead of an error. As
 * in the sibling classes, invoke creates a copy bound to the new continuation and runs
 * invokeSuspend.
 */
package app.pdf;

import android.content.Context;
import android.net.Uri;

import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.InputStream;

/**
 * Tamaño de una página del PDF en puntos (1 pt = 1/72 pulgada).
 *
 * @param pageNumber Número de página (1-based).
 * @return {@link PdfPageSize} con ancho y alto en puntos.
 */
public final class GetPdfPageSize extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;
    public final Uri uri;

    /**
     * One-based page number, passed unchanged to PdfReader.getPageSize with no clamping.
     */
    public final int pageNumber;

    public GetPdfPageSize(Context context, Uri uri, int pageNumber, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
        this.pageNumber = pageNumber;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new GetPdfPageSize(this.context, this.uri, this.pageNumber, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GetPdfPageSize) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        try {
            InputStream openInputStream = this.context.getContentResolver().openInputStream(this.uri);
            if (openInputStream == null) {
                // Uses the same fallback size as the catch below, so every path returns a usable
                // PdfPageSize.
                return new PdfPageSize(595.0f, 842.0f);
            }
            PdfReader pdfReader = new PdfReader(openInputStream);
            // getPageSize reads the page's media box without applying page rotation, so a rotated
            // page reports its unrotated width and height.
            Rectangle pageSize = pdfReader.getPageSize(this.pageNumber);
            pdfReader.close();
            openInputStream.close();
            return new PdfPageSize(pageSize.getWidth(), pageSize.getHeight());
        } catch (Exception unused) {
            return new PdfPageSize(595.0f, 842.0f);
        }
    }
}
