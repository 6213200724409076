/*
 * Loads the text blocks of one PDF page and returns an empty list whenever the page cannot be
 * read. invoke builds a fresh instance through create and runs invokeSuspend synchronously. The
 * page's content is fed through PdfReaderContentParser into a TextBlockExtractor listener, and the
 * result of that extractor's mergeBlocks is returned.
 */
package app.pdf;

import android.content.Context;
import android.net.Uri;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;

import java.io.InputStream;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/* Extrae los bloques de texto de una página; lista vacía si algo falla. */
public final class PdfBlockLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Uri fileUri;
    /**
     * 1-based page number, as iText numbers pages.
     */
    public final int pageNumber;

    public PdfBlockLoader(final Context context, final Uri fileUri, final int pageNumber, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.fileUri = fileUri;
        this.pageNumber = pageNumber;
    }

    @Override
    public final Continuation create(Object o, Continuation completion) {
        return new PdfBlockLoader(this.context, this.fileUri, this.pageNumber, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PdfBlockLoader)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final List emptyBlocks = EmptyList.INSTANCE;
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        try {
            final InputStream openInputStream = context.getContentResolver().openInputStream(fileUri);
            if (openInputStream == null) {
                return emptyBlocks;
            }
            final PdfReader reader = new PdfReader(openInputStream);
            final TextBlockExtractor extractor = new TextBlockExtractor();
            // The extractor collects render events while the page is parsed, so mergeBlocks is
            // called only after processing has finished and the reader has been closed.
            new PdfReaderContentParser(reader).processContent(pageNumber, extractor);
            reader.close();
            openInputStream.close();
            return extractor.mergeBlocks();
        }
        catch (final Exception ignored) {
            return emptyBlocks;
        }
    }
}
