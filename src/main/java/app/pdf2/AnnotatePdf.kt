package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.AnnotatePdfTask
import app.pdf.runOperation

/**
 * Runs through runWithLoading, so progress, the result and any error are published to
 * ocrResultState. The parameters are the editor's annotation (addAnnotation): a "highlight" box or
 * a text, on a 1-based page, in PDF points.
 */
fun PdfViewModel2.annotatePdf(
    context: Context,
    uri: Uri,
    type: String,
    text: String,
    pageNumber: Int,
    x: Float,
    y: Float,
    width: Float,
    height: Float,
    colorArgb: Int,
    fontSize: Float,
    saveToDownloads: Boolean,
    customName: String
) = runWithLoading {
    // Arguments follow AnnotatePdfTask's parameter order, not this function's. The fallback name
    // is "anotado.pdf". The task's flag means "keep in place", the opposite of saveToDownloads.
    runOperation(
        AnnotatePdfTask(
            x,
            y,
            width,
            height,
            fontSize,
            pageNumber,
            colorArgb,
            context,
            uri,
            "anotado.pdf",
            customName,
            type,
            text,
            null,
            !saveToDownloads
        )
    )
}
