/*
 * File helpers for the PDF operations, compiled into one class named FileUtils so that Java code
 * such as AnnotatePdfTask and ImagesToA4Pdf can call them statically. An edit picks its working
 * file with the three-argument createOutputFile and writes it. saveOutputFile then either copies
 * it back over the source Uri or publishes it through publishToDownloads, which also serves
 * saveToDownloads and exportCopy, with getMimeType supplying the MediaStore type. sanitizeFileName
 * shapes typed names, and normalizeUnicodePunctuation prepares text for a Cp1252 font. No state is
 * kept between calls.
 */
@file:JvmName("FileUtils")

package app.pdf

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import java.io.InputStream

/** content:// Uri of an app file, served by the app's FileProvider ("<package>.fileprovider"). */
fun getFileUri(context: Context, file: File): Uri =
    FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)

/** File [name] under the app's files directory, with its parent folders created. */
fun createOutputFile(context: Context, name: String): File =
    File(context.filesDir, name).also { it.parentFile?.mkdirs() }

/**
 * Working file of an edit. [overwriteFile] true: the result is later written back over the source
 * document (a temporary file in cache/edits). False: it is kept in the app's "OptiSuitePDF" folder
 * and published to Descargas/OptiSuitePDF by [saveOutputFile]. A non-blank [customName] (the name
 * the user typed) replaces [defaultName].
 */
fun createOutputFile(context: Context, overwriteFile: Boolean, customName: String?, defaultName: String): File {
    // removeSuffix is case-sensitive, but sanitizeFileName drops any last extension anyway:
    // "informe final.pdf" and "informe final.PDF" both give "informe_final.pdf", while "v1.2"
    // gives "v1.pdf". defaultName is used as given.
    val name = if (customName.isNullOrBlank()) defaultName
    else sanitizeFileName(customName.trim().removeSuffix(".pdf")) + ".pdf"
    // Own folders, so the working file is never the source itself (the app's files live in cache/)
    val dir = if (overwriteFile) File(context.cacheDir, "edits") else File(context.filesDir, "OptiSuitePDF")
    dir.mkdirs()
    return File(dir, name)
}

/**
 * Called once [result] is complete: [overwriteFile] true writes it over the [source] document; false
 * publishes a copy to Descargas/OptiSuitePDF. The source is never read here.
 */
fun saveOutputFile(context: Context, source: Uri, result: File, overwriteFile: Boolean) {
    if (overwriteFile) {
        // Mode "wt" truncates the document first, so a shorter result does not leave old bytes at
        // its end.
        val out = context.contentResolver.openOutputStream(source, "wt")
            ?: throw IOException("No se pudo escribir el documento original")
        out.use { o -> result.inputStream().use { it.copyTo(o) } }
    } else {
        // The use block yields the Uri from publishToDownloads, and a null one turns into an
        // IOException; before API 29 that Uri is never null.
        result.inputStream().use { publishToDownloads(context, it, result.name, "OptiSuitePDF") }
            ?: throw IOException("No se pudo guardar en Descargas")
    }
}

/** Size in bytes as "X MB", "Y KB" or "Z B" (PdfViewModel2.formatSize too). */
fun formatFileSize(bytes: Long): String = when {
    // Uses decimal units, so 1_500_000 gives "1.5 MB". Rounding can show 999_999 as "1000 KB".
    // The decimal separator follows the default locale.
    bytes >= 1_000_000L -> "%.1f MB".format(bytes / 1_000_000.0)
    // Values from 1_000 to 999_999 show no decimals, so 1_499 gives "1 KB".
    bytes >= 1_000L -> "%.0f KB".format(bytes / 1_000.0)
    else -> "$bytes B"
}

/**
 * A safe file-name stem: the part after the last '/', without its extension, other characters than
 * [A-Za-z0-9_-] as '_', at most 40 characters. "primary:Download/mi informe.pdf" gives "mi_informe".
 */
fun sanitizeFileName(name: String): String {
    // Only ASCII letters, digits, '_' and '-' survive, so "año" becomes "a_o" and "archive.tar.gz"
    // becomes "archive_tar"; the cut to 40 characters comes after the replacing.
    val stem = name.substringAfterLast('/').substringBeforeLast('.')
        .replace(Regex("[^a-zA-Z0-9_\\-]"), "_").take(40)
    // Only an empty stem, as from "/" or ".pdf", falls back to the default; "___" is kept.
    return stem.ifBlank { "documento" }
}

/** Quotes, dashes, ellipsis and special spaces as plain characters that Helvetica Cp1252 shows. */
fun normalizeUnicodePunctuation(text: String): String {
    val sb = StringBuilder(text.length)
    for (c in text) {
        // Each listed character maps to one ASCII character, except the ellipsis, which gives
        // three, and the zero-width space and BOM, which give none, so the result may be longer or
        // shorter than text.
        when (c) {
            '\u2018', '\u2019', '\u201A', '\u201B', '\u2032' -> sb.append('\'')
            '\u201C', '\u201D', '\u201E', '\u201F', '\u2033' -> sb.append('"')
            '\u2010', '\u2011', '\u2012', '\u2013', '\u2014', '\u2015', '\u2212' -> sb.append('-')
            '\u2026' -> sb.append("...")
            '\u00A0', '\u2007', '\u2009', '\u200A', '\u202F' -> sb.append(' ')
            '\u200B', '\uFEFF' -> {}
            else -> sb.append(c)
        }
    }
    return sb.toString()
}

/**
 * Copies [source] into Descargas as [displayName] (default: its last path segment; ".pdf" is added
 * to a name without extension). Returns the new item's Uri, or null when the copy failed.
 */
fun saveToDownloads(context: Context, source: Uri, displayName: String?): Uri? = try {
    // A content Uri's last segment can hold a path such as "primary:Download/x", hence the cut
    // after '/'. Any dot keeps the name as it is, so "v1.2 informe" gets no ".pdf".
    val name = (displayName ?: source.lastPathSegment?.substringAfterLast('/') ?: "documento")
        .let { if ('.' in it) it else "$it.pdf" }
    // A null input stream makes the whole call return null, as does any exception caught below,
    // SecurityException included.
    context.contentResolver.openInputStream(source)?.use { publishToDownloads(context, it, name, null) }
} catch (e: Exception) {
    null
}

/** Same as [saveToDownloads]: a null [displayName] keeps the source's own name. */
fun exportCopy(context: Context, source: Uri, displayName: String?): Uri? =
    saveToDownloads(context, source, displayName)

/** MIME type from the file name's extension; application/octet-stream when unknown. */
fun getMimeType(fileName: String): String = when (fileName.substringAfterLast('.', "").lowercase()) {
    "pdf" -> "application/pdf"
    "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
    "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
    "pptx" -> "application/vnd.openxmlformats-officedocument.presentationml.presentation"
    "txt" -> "text/plain"
    "md" -> "text/markdown"
    "html", "htm" -> "text/html"
    "png" -> "image/png"
    "jpg", "jpeg" -> "image/jpeg"
    else -> "application/octet-stream"
}

/** Writes [input] to Download[/subFolder]/[name]: MediaStore from API 29, the public folder before. */
private fun publishToDownloads(context: Context, input: InputStream, name: String, subFolder: String?): Uri? {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        val root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val dir = if (subFolder == null) root else File(root, subFolder)
        dir.mkdirs()
        val file = File(dir, name)
        file.outputStream().use { input.copyTo(it) }
        return Uri.fromFile(file)
    }
    val values = ContentValues().apply {
        put(MediaStore.Downloads.DISPLAY_NAME, name)
        put(MediaStore.Downloads.MIME_TYPE, getMimeType(name))
        // RELATIVE_PATH places the item in Download or Download/subFolder, the MediaStore
        // counterpart of the folder built above.
        put(MediaStore.Downloads.RELATIVE_PATH,
            Environment.DIRECTORY_DOWNLOADS + (if (subFolder == null) "" else "/$subFolder"))
    }
    val resolver = context.contentResolver
    // When insert or openOutputStream returns null the result is null, which saveOutputFile turns
    // into an IOException.
    val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return null
    val out = resolver.openOutputStream(uri) ?: return null
    out.use { input.copyTo(it) }
    return uri
}
