/*
 * Suspend entry points for the PDF work. Each builds one coroutine-class instance with a null
 * continuation and hands it to runOperation, which runs it on Dispatchers.IO through withContext,
 * so callers need not leave the main thread themselves. Every call builds a fresh instance, so no
 * state is shared between calls.
 */
package app.pdf

import android.content.Context
import android.net.Uri
import app.model.DocumentFormat
import app.model.DocumentInfo
import app.model.FormField
import app.result.OperationResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

// The operations written as coroutine classes (create/invoke/invokeSuspend), under the names their
// callers call them by. Each class is the body of a `withContext(Dispatchers.IO) { ... }` block.

/** Runs a coroutine class built with a null continuation on the IO dispatcher and returns its result. */
@Suppress("UNCHECKED_CAST")
suspend fun <T> runOperation(operation: Any): T =
    withContext(Dispatchers.IO, operation as suspend CoroutineScope.() -> T)

/**
 * T is inferred from the declared return type. The cast in runOperation is unchecked, so a class
 * whose result had another type would fail only where the value is used.
 */
suspend fun countPdfPages(context: Context, uri: Uri): Int = runOperation(CountPdfPages(context, uri, null))

/**
 * Arguments are passed in this order, with the null continuation after fields.
 */
suspend fun fillPdfForm(context: Context, uri: Uri, fileName: String, fields: Map<String, String>): OperationResult =
    runOperation(FillPdfForm(context, uri, fileName, fields, null))

suspend fun readPageInfo(context: Context, uri: Uri, pageNumber: Int): PdfPageSize =
    runOperation(GetPdfPageSize(context, uri, pageNumber, null))

suspend fun imageUriToPdf(context: Context, uri: Uri): Uri? = runOperation(ImageUriToPdf(context, uri, null))

suspend fun imagesToPdf(context: Context, fileName: String, images: List<Any>): OperationResult =
    runOperation(ImagesToPdf(context, fileName, images, null))

/**
 * The floats and the page number are positional, so swapping x and y, or width and height, still
 * compiles.
 */
suspend fun insertImageIntoPdf(
    width: Float, height: Float, x: Float, y: Float, pageNumber: Int,
    context: Context, imageUri: Uri, pdfUri: Uri, outputName: String,
): OperationResult =
    runOperation(InsertImageIntoPdf(width, height, x, y, pageNumber, context, imageUri, pdfUri, outputName, null))

/**
 * The null continuation sits between headers and overwriteFile.
 */
suspend fun insertTableCoroutine(
    top: Float, x: Float, width: Float, columns: Int, rows: Int, pageNumber: Int,
    context: Context, uri: Uri, customName: String, headers: List<Any>, overwriteFile: Boolean,
): OperationResult = runOperation(
    InsertTableCoroutine(top, x, width, columns, rows, pageNumber, context, uri, customName, headers, null, overwriteFile)
)

suspend fun listPdfFormFields(context: Context, uri: Uri): List<FormField> =
    runOperation(ListPdfFormFields(context, uri, null))

/** The text of every page under a "── Página n ──" header, and the page count. */
suspend fun extractPdfText(context: Context, uri: Uri): Pair<String, Int> =
    runOperation(PdfTextReader(context, uri, null))

suspend fun readPdfInfo(context: Context, uri: Uri): DocumentInfo = runOperation(ReadPdfInfo(context, uri, null))

/** Positioned text blocks of a 1-based page. */
suspend fun extractTextFragments(context: Context, uri: Uri, pageNumber: Int): List<PdfTextBlock> =
    runOperation(PdfBlockLoader(context, uri, pageNumber, null))

/** A DOCX (WORD) or XLSX (EXCEL) document as a temporary PDF in the cache; null for other formats. */
suspend fun Context.exportOfficeToPdfTemp(fileUri: Uri, format: DocumentFormat): File? =
    runOperation(OfficePdfExportTask(this, fileUri, format, null))
