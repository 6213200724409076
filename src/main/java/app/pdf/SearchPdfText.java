/*
 * Searches the text of every page of a PDF for a case-insensitive query. For each page that
 * contains it, the result holds the page number with a snippet around the first match. A blank
 * query, an unopenable URI or a document that fails to load yields an empty list, and pages whose
 * text extraction throws are skipped. create and invoke only build a fresh instance and run
 * invokeSuspend once.
 */
package app.pdf;

import android.content.Context;
import android.net.Uri;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class SearchPdfText extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super List<Pair<Integer, String>>>, Object> {
    public final Context $context;
    public final String $query;
    public final Uri $uri;

    public SearchPdfText(Context context, Uri uri, String query, Continuation continuation) {
        super(2, continuation);
        this.$query = query;
        this.$context = context;
        this.$uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SearchPdfText(this.$context, this.$uri, this.$query, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super List<Pair<Integer, String>>> continuation) {
        return ((SearchPdfText) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String query = this.$query;
        List<Pair<Integer, String>> results = Collections.emptyList();
        if (StringsKt.isBlank(query)) {
            return results;
        }
        try {
            InputStream stream = this.$context.getContentResolver().openInputStream(this.$uri);
            if (stream == null) {
                return results;
            }
            PdfReader reader = new PdfReader(stream);
            int numberOfPages = reader.getNumberOfPages();
            ArrayList<Pair<Integer, String>> matches = new ArrayList<>();
            // The query and each page's text are both lowercased with Locale.ROOT, so matching
            // does not depend on the device language.
            String lowerQuery = query.toLowerCase(Locale.ROOT);
            for (int page = 1; page <= numberOfPages; page++) {
                try {
                    String text = PdfTextExtractor.getTextFromPage(reader, page);
                    String lowerText = text.toLowerCase(Locale.ROOT);
                    if (StringsKt.contains(lowerText, lowerQuery, false)) {
                        // Only the first occurrence on each page is reported.
                        int index = StringsKt.indexOf(lowerText, lowerQuery, 0, false);
                        // Up to 60 characters of context on each side of the match
                        int start = Math.max(index - 60, 0);
                        // Example: a match at index 100 for a 5-character query takes text from 40
                        // to 165, and a match at index 20 starts at 0. The end is clipped to the
                        // page text's length.
                        int end = Math.min(index + query.length() + 60, text.length());
                        matches.add(new Pair<>(page, "..." + text.substring(start, end) + "..."));
                    }
                } catch (Exception e) {
                    // Pages whose text cannot be extracted are skipped
                }
            }
            reader.close();
            stream.close();
            // results is replaced only after the loop finishes and the reader and stream are
            // closed, so a failure on closing returns the empty list, not partial matches.
            results = matches;
        } catch (Exception e) {
            // Any failure while reading the document yields no results
        }
        return results;
    }
}
