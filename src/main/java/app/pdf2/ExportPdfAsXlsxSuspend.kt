/*
 * Converts a PDF to an XLSX spreadsheet off the main thread; exportCurrentAsFormat picks it for
 * the key "xlsx", and only a success carrying a uri is copied.
 */
package app.pdf2

import android.content.Context
import android.net.Uri
import app.pdf.XlsxExporter
import app.result.OperationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on Dispatchers.IO and returns the exporter's result unchanged to the caller.
 */
suspend fun exportPdfAsXlsx(
    context: Context,
    pdfInput: Uri
): OperationResult = withContext(Dispatchers.IO) {
    XlsxExporter(context, pdfInput).export()
}
