/*
 * Starts a PDF annotation through the view model's runWithLoading, which runs an AnnotatePdfTask
 * built from the styling arguments, the note and the fixed output name "anotado.pdf".
 */
package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.AnnotatePdfTask
import app.pdf.runOperation

/**
 * Runs through runWithLoading, so progress, the result and any error are published to
 * toolResultState.
 */
fun PdfViewModel2.annotatePdf(
    context: Context,
    uri: Uri,
    username: String,
    dateFormat: String,
    textColor: Int,
    textOpacity: Float,
    textSize: Float,
    rotationX: Float,
    rotationY: Float,
    rotationZ: Int,
    perspectiveX: Float,
    fillTextArea: Boolean,
    note: String
) = runWithLoading {
    // AnnotatePdfTask takes its arguments by position, in an order unlike this function's
    // parameters, so reordering either side could swap the same-typed floats without a compile
    // error.
    runOperation(
        AnnotatePdfTask(
            textOpacity,
            textSize,
            rotationX,
            rotationY,
            perspectiveX,
            textColor,
            rotationZ,
            context,
            uri,
            "anotado.pdf",
            note,
            username,
            dateFormat,
            null,
            fillTextArea
        )
    )
}
