/*
 * Hands an already generated PDF file to the Android print framework. onLayout either reports
 * cancellation or describes a document called documentName whose page count is left unknown.
 * onWrite streams the whole file into the descriptor the framework supplies, then reports that
 * every page was written, or passes the error message to the callback.
 */
package app.pdf;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import kotlin.io.ConstantsKt;

public final class PdfPrintAdapter extends PrintDocumentAdapter {
    public final String documentName;
    public final File pdfFile;

    public PdfPrintAdapter(File pdfFile, String documentName) {
        this.documentName = documentName;
        this.pdfFile = pdfFile;
    }

    @Override
    public final void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, PrintDocumentAdapter.LayoutResultCallback layoutResultCallback, Bundle bundle) {
        // A null signal is treated as not cancelled.
        if (cancellationSignal != null && cancellationSignal.isCanceled()) {
            layoutResultCallback.onLayoutCancelled();
            return;
        }
        // The page count is left unknown, so the framework counts the pages itself.
        PrintDocumentInfo docInfo = new PrintDocumentInfo.Builder(this.documentName).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN).build();
        // Passing true tells the framework that the layout changed, so it asks for a fresh write.
        layoutResultCallback.onLayoutFinished(docInfo, true);
    }

    @Override
    public final void onWrite(PageRange[] pages, ParcelFileDescriptor parcelFileDescriptor, CancellationSignal cancellationSignal, PrintDocumentAdapter.WriteResultCallback writeResultCallback) {
        FileInputStream inputStream;
        try {
            // A missing or unreadable file fails the write at once with the exception's message.
            inputStream = new FileInputStream(this.pdfFile);
        } catch (Exception e) {
            writeResultCallback.onWriteFailed(e.getMessage());
            return;
        }
        try {
            Intrinsics.checkNotNull(parcelFileDescriptor);
            FileDescriptor fd = parcelFileDescriptor.getFileDescriptor();
            // Copy the PDF into the descriptor supplied by the print framework
            ByteStreamsKt.copyTo(inputStream, new FileOutputStream(fd), ConstantsKt.DEFAULT_BUFFER_SIZE);
        } catch (Throwable th) {
            try {
                // The input stream is closed with the copy error attached as suppressed, and the
                // error is rethrown so that an Exception reaches onWriteFailed.
                CloseableKt.closeFinally(inputStream, th);
                throw th;
            } catch (Exception e) {
                writeResultCallback.onWriteFailed(e.getMessage());
                return;
            }
        }
        try {
            CloseableKt.closeFinally(inputStream, null);
            // The pages argument is never consulted: the whole file is always copied, so success
            // reports ALL_PAGES.
            writeResultCallback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (Exception e) {
            writeResultCallback.onWriteFailed(e.getMessage());
        }
    }
}
