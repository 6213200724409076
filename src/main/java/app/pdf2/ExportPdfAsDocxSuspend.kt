/*
 * Converts a picked PDF into a DOCX file off the main thread; exportCurrentAsFormat picks it for
 * the key "docx" and copies a successful result to the chosen destination.
 */
package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.DocxExporter
import app.result.OperationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on Dispatchers.IO. No output name is passed, unlike the other wrappers here.
 */
suspend fun exportPdfAsDocx(
    context: Context,
    pdfInput: Uri
): OperationResult = withContext(Dispatchers.IO) {
    DocxExporter(context, pdfInput).export()
}
