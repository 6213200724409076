/*
 * Exports a PDF's extracted text as an Excel workbook with a single sheet named Contenido, placing
 * each text line in the first column of its own row. Text extraction runs on the IO dispatcher,
 * the .xlsx name comes from the source Uri, and any exception is returned as an ErrorResult.
 */
package app.pdf

import android.content.Context
import android.net.Uri
import app.result.ErrorResult
import app.result.OperationResult
import app.result.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.poi.xssf.usermodel.XSSFWorkbook

class XlsxExporter(
    private val context: Context,
    private val uri: Uri
) {
    suspend fun export(): OperationResult =
        try {
            val text = withContext(Dispatchers.IO) { extractPdfText(context, uri) }.first
            val nombre = sanitizeFileName(uri.lastPathSegment ?: "documento").removeSuffix(".pdf") + ".xlsx"
            val archivoSalida = createOutputFile(context, nombre)

            val workbook = XSSFWorkbook()
            val sheet = workbook.createSheet("Contenido")
            // One row per line, text in the first column
            text.split("\n").forEachIndexed { i, linea ->
                val row = sheet.createRow(i)
                // Empty lines still get a row, so row indexes match line positions: "a\n\nb" fills
                // rows 0, 1 (empty) and 2.
                row.createCell(0).setCellValue(linea)
            }
            archivoSalida.outputStream().use { workbook.write(it) }
            workbook.close()

            SuccessResult(
                getFileUri(context, archivoSalida),
                "XLSX creado: ${archivoSalida.name} (${formatFileSize(archivoSalida.length())})"
            )
        } catch (e: Exception) {
            ErrorResult("Error al crear XLSX: ${e.message}")
        }
}
