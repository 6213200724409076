package app.model

/** A PDF's metadata, size and page count. */
data class DocumentInfo(
    val title: String = "",
    val author: String = "",
    val subject: String = "",
    val creator: String = "",
    val producer: String = "",
    val pageCount: Int = 0,
    val fileSize: Long = 0,
    val encrypted: Boolean = false,
)
