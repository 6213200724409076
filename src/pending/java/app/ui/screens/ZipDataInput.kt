/*
 * Callback for ZIP extra-field parsing. For header 0x5455 it reads a flags byte, checks that the
 * declared size covers every flagged field, then reads each present value and stores it in the
 * shared Ref holders. Other header ids are ignored.
 */
package app.ui.screens

import java.io.IOException
import kotlin.jvm.internal.Ref

/** Lee el campo extra de marca de tiempo extendida (0x5455) de una entrada ZIP. */
class ZipDataInput(
    val source: r2.i_2,
    val lastModifiedAtMillis: Ref.LongRef,
    val lastAccessedAtMillis: Ref.LongRef,
    val createdAtMillis: Ref.LongRef,
) : (Int, Long) -> Unit {
    override fun invoke(headerId: Int, dataSize: Long) {
        if (headerId == 0x5455) {
            if (dataSize < 1L) {
                throw IOException("bad zip: extended timestamp extra too short")
            }
            val flags = source.readByte().toInt()
            val hasLastModified = (flags and 1) == 1
            val hasLastAccessed = (flags and 2) == 2
            val hasCreated = (flags and 4) == 4
            // One flags byte plus four bytes per present field; for example, flags 5 need 1 + 4 +
            // 4 = 9 bytes.
            var requiredSize = if (hasLastModified) 5L else 1L
            if (hasLastAccessed) requiredSize += 4L
            if (hasCreated) requiredSize += 4L
            if (dataSize < requiredSize) {
                throw IOException("bad zip: extended timestamp extra too short")
            }
            if (hasLastModified) {
                // The value read is multiplied by 1000 before it is stored.
                lastModifiedAtMillis.element = source.M4() * 1000L
            }
            if (hasLastAccessed) {
                lastAccessedAtMillis.element = source.M4() * 1000L
            }
            if (hasCreated) {
                createdAtMillis.element = source.M4() * 1000L
            }
        }
    }
}
