/*
 * Reads the text of every page of a PDF and returns a Pair of the combined string and the page
 * count. invoke builds a fresh instance via create and runs invokeSuspend synchronously. Each page
 * is preceded by a header line with its 1-based number. A page whose extraction throws keeps its
 * header but gets no text.
 */
package app.pdf;

import android.content.Context;
import android.net.Uri;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.InputStream;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/* Extrae el texto de todas las páginas; devuelve el texto y el número de páginas. */
public final class PdfTextReader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Uri fileUri;
    public final Context context;

    public PdfTextReader(final Context context, final Uri fileUri, Continuation completion) {
        super(2, completion);
        this.fileUri = fileUri;
        this.context = context;
    }

    @Override
    public final Continuation create(Object o, Continuation completion) {
        return new PdfTextReader(this.context, this.fileUri, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PdfTextReader)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        try {
            final InputStream openInputStream = this.context.getContentResolver().openInputStream(this.fileUri);
            if (openInputStream == null) {
                // A null stream and any failure while opening or parsing the file both return ("",
                // 0).
                return new Pair<Object, Object>("", Integer.valueOf(0));
            }
            final PdfReader reader = new PdfReader(openInputStream);
            final int n = reader.getNumberOfPages();
            final StringBuilder sb = new StringBuilder();
            for (int i = 1; i <= n; ++i) {
                // For page 3 this writes "── Página 3 ──", followed by a newline.
                sb.append("\u2500\u2500 Página " + i + " \u2500\u2500");
                sb.append('\n');
                try {
                    final String pageText = PdfTextExtractor.getTextFromPage(reader, i);
                    sb.append(pageText);
                    sb.append('\n');
                }
                catch (final Exception ex) {}
                // A blank line separates each page's text from the next header.
                sb.append('\n');
            }
            reader.close();
            openInputStream.close();
            return new Pair<Object, Object>(sb.toString(), Integer.valueOf(n));
        }
        catch (final Exception e) {
            return new Pair<Object, Object>("", Integer.valueOf(0));
        }
    }
}
