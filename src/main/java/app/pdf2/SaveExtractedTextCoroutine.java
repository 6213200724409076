/*
 * A suspend lambda built on SuspendLambda that saveExtractedText runs through runOperation.
 * Running it writes the captured text to a new UTF-8 file in the app's files directory, copies the
 * file to Descargas through FileUtils and returns whether that copy succeeded, as a boxed Boolean.
 */
package app.pdf2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import android.content.Context;

import java.io.File;

import app.pdf.FileUtils;

public final class SaveExtractedTextCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final String $text;

    public SaveExtractedTextCoroutine(Context context, String text, Continuation continuation) {
        // Arity 2 matches Function2: a scope and a continuation.
        super(2, continuation);
        this.$context = context;
        this.$text = text;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance bound to its continuation, carrying the same context
        // and text.
        return new SaveExtractedTextCoroutine(this.$context, this.$text, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument must be a CoroutineScope or the cast throws; create then ignores it.
        return ((SaveExtractedTextCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Returns true only if saveToDownloads returned non-null. Any exception gives false instead of
     * propagating. The file in getFilesDir() is kept after the copy.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure, before any file is written.
        ResultKt.throwOnFailure(obj);
        try {
            // The millisecond timestamp separates the names of successive saves. Two saves in the
            // same millisecond would write the same file.
            File file = new File(this.$context.getFilesDir(), "texto_extraido_" + System.currentTimeMillis() + ".txt");
            FilesKt.writeText(file, this.$text, Charsets.UTF_8);
            Context context = this.$context;
            return FileUtils.saveToDownloads(context, FileUtils.getFileUri(context, file), null) != null;
        } catch (Exception unused) {
            return false;
        }
    }
}
