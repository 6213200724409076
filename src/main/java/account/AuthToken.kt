package account

import options.ClientOptions

/**
 * Opciones con un único valor de texto opcional, comparadas por su valor.
 */
class AuthToken(private val value: String?) : ClientOptions {
    /**
     * Two tokens are equal when their values are equal, so every token wrapping null equals EMPTY.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is AuthToken) {
            return false
        }
        return value == other.value
    }

    /**
     * Hashing through an array lets a null value hash without throwing.
     */
    override fun hashCode(): Int {
        return arrayOf(value).contentHashCode()
    }

    companion object {
        val EMPTY = AuthToken(null as String?)
    }
}
