/*
 * Rewrites a PDF with full compression and reports the size change as a percentage plus the before
 * and after sizes. invoke builds a fresh instance with create and runs invokeSuspend
 * synchronously. The source size is measured through a file descriptor, and the same URI is opened
 * as a stream for PdfReader. Unreferenced objects are dropped, and a PdfStamper with full
 * compression writes into the file from FileUtils.createOutputFile. On any exception the open
 * resources are closed and an error result with the message is returned.
 */
package app.pdf;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;

import app.result.ErrorResult;
import app.result.SuccessResult;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/* Recomprime el PDF con compresión completa e informa del ahorro de tamaño. */
public final class PdfCompressor extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Uri fileUri;
    public final Context context;
    public final String outputName;

    public PdfCompressor(final Context context, final Uri fileUri, final String outputName, Continuation completion) {
        super(2, completion);
        this.fileUri = fileUri;
        this.context = context;
        this.outputName = outputName;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PdfCompressor(this.context, this.fileUri, this.outputName, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PdfCompressor)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final Uri fileUri = this.fileUri;
        final Context context = this.context;
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        InputStream openInputStream = null;
        PdfReader reader = null;
        FileOutputStream fileOutputStream = null;
        try {
            openInputStream = context.getContentResolver().openInputStream(fileUri);
            if (openInputStream == null) {
                return new ErrorResult("No se pudo abrir el PDF");
            }
            // A second handle is opened only to read the size. A null descriptor leaves the
            // original size at 0.
            final ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(fileUri, "r");
            long originalSize;
            if (pfd == null) {
                originalSize = 0L;
            }
            else {
                Throwable t = null;
                try {
                    originalSize = pfd.getStatSize();
                }
                catch (final Throwable t1) {
                    t = t1;
                    throw t1;
                }
                finally {
                    // Closes the descriptor right after its size is read, whether or not that
                    // succeeded.
                    CloseableKt.closeFinally(pfd, t);
                }
            }
            reader = new PdfReader(openInputStream);
            // Unreferenced objects are removed before the stamper copies the document, so they are
            // not written out.
            reader.removeUnusedObjects();
            final File outputFile = FileUtils.createOutputFile(context, outputName);
            fileOutputStream = new FileOutputStream(outputFile);
            final PdfStamper stamper = new PdfStamper(reader, fileOutputStream);
            stamper.setFullCompression();
            // The stamper must be closed before the file length is read, because closing it writes
            // the output.
            stamper.close();
            reader.close();
            openInputStream.close();
            final long compressedSize = outputFile.length();
            final StringBuilder sb = new StringBuilder();
            sb.append("\u2713 Reducci\u00f3n: ");
            // Example: 1,000,000 bytes before and 600,000 after gives 400,000 × 100 / 1,000,000 =
            // 40. The divisor is at least 1, so an original size of 0 does not divide by zero. An
            // output larger than the input gives a negative figure.
            sb.append((int)((originalSize - compressedSize) * 100.0 / RangesKt.coerceAtLeast(originalSize, 1L)));
            sb.append("%\n  Antes: ");
            sb.append(FileUtils.formatFileSize(originalSize));
            sb.append("\n  Despu\u00e9s: ");
            sb.append(FileUtils.formatFileSize(compressedSize));
            return new SuccessResult(FileUtils.getFileUri(context, outputFile), sb.toString());
        }
        catch (final Exception e) {
            if (reader != null) {
                reader.close();
            }
            // closeFinally skips null references and records a close failure as suppressed on e.
            CloseableKt.closeFinally(fileOutputStream, e);
            CloseableKt.closeFinally(openInputStream, e);
            return new ErrorResult("Error al comprimir: " + e.getMessage());
        }
    }
}
