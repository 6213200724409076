/*
 * Records one opened document with its uri, display name and format, stamped with the creation
 * time unless a time is passed.
 */
package app.model

import android.net.Uri

/** A document the user opened; the recents list is made of these. */
data class DocumentItem @JvmOverloads constructor(
    val uri: Uri,
    val name: String,
    val format: DocumentFormat,
    val addedAt: Long = System.currentTimeMillis(),
) {
    val title: String get() = name
}
