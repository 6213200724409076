/*
 * Both constants format a byte as two lowercase hex digits, and each can also be passed as a
 * (Byte) -> String function.
 */
package app.pdf

enum class HexByteFormatter : (Byte) -> String {
    DEFAULT,
    ALTERNATE;

    fun toHex(b: Byte): String = when (this) {
        DEFAULT -> "%02x".format(b)
        ALTERNATE -> "%02x".format(b)
    }

    override fun invoke(b: Byte): String = toHex(b)
}
