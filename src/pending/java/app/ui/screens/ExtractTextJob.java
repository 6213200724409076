/*
 * Coroutine body that opens a PDF from a content Uri, reads it with iText's PdfReader and returns
 * the text of the chosen pages as one String. Each page with non-blank text contributes a header
 * naming its number, then its trimmed text, then a blank line. Any exception while opening,
 * parsing or extracting is caught and yields an empty string, so callers never see a failure from
 * this job.
 */
package app.ui.screens;

import android.content.Context;
import android.net.Uri;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.InputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

public final class ExtractTextJob extends SuspendLambda implements Function2 {
    public final Context context;
    public final Uri uri;
    /**
     * An inclusive page range, numbered from 1 like PdfReader; null selects every page.
     */
    public final IntRange range;

    public ExtractTextJob(Context context, Uri uri, IntRange range, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
        this.range = range;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ExtractTextJob(context, uri, range, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Unlike the other jobs here, invoke returns invokeSuspend's value, so the caller receives
        // the extracted string.
        return ((ExtractTextJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        InputStream openInputStream = null;
        PdfReader pdfReader = null;
        try {
            openInputStream = context.getContentResolver().openInputStream(uri);
            // A resolver that yields no stream gives an empty result before iText is involved.
            if (openInputStream == null) {
                return "";
            }
            pdfReader = new PdfReader(openInputStream);
            int numberOfPages = pdfReader.getNumberOfPages();
            IntProgression pageRange = range;
            // Without a range every page is read
            if (pageRange == null) {
                pageRange = new IntRange(1, numberOfPages);
            }
            StringBuilder sb = new StringBuilder();
            // Pages are visited one at a time from pageRange's first through its last inclusive. A
            // start after the end, or a document with zero pages, gives an empty result.
            int i = pageRange.getFirst();
            int last = pageRange.getLast();
            if (i <= last) {
                while (true) {
                    // Numbers outside 1..numberOfPages are skipped rather than failing. For
                    // example, a range of 0..3 on a two-page file reads pages 1 and 2 only.
                    if (i >= 1 && i <= numberOfPages) {
                        String textFromPage = PdfTextExtractor.getTextFromPage(pdfReader, i);
                        Intrinsics.checkNotNull(textFromPage);
                        // A page holding only whitespace adds nothing, not even its header.
                        if (!StringsKt.isBlank(textFromPage)) {
                            sb.append("\u2500\u2500 Página " + i + " \u2500\u2500\n");
                            sb.append(StringsKt.trim(textFromPage).toString());
                            sb.append("\n\n");
                        }
                    }
                    // The loop tests for the last page before incrementing, so the end is reached
                    // without stepping past last.
                    if (i == last) {
                        break;
                    }
                    i ++;
                }
            }
            pdfReader.close();
            openInputStream.close();
            String text = sb.toString();
            Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
            // The final trim removes the blank line left after the last page.
            return StringsKt.trim(text).toString();
        } catch (Exception e) {
            // A malformed or unreadable PDF still releases the reader and the stream.
            if (pdfReader != null) {
                pdfReader.close();
            }
            if (openInputStream != null) {
                try {
                    openInputStream.close();
                } catch (Exception ignored) {
                }
            }
            return "";
        }
    }
}
