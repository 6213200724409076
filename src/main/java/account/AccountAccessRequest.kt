package account

import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import app.support.ErrorDialog
import common.AccountData
import creators.IndexedCreator
import parcelable.BaseParcelable

/**
 * Datos parcelables con un accesor de cuenta opcional en forma de [IBinder].
 */
class AccountAccessRequest(
    private val version: Int,
    private val accountAccessor: IBinder?,
    private val account: AccountData,
    private val forceRefresh: Boolean,
    private val notifyOnChange: Boolean
) : BaseParcelable() {
    /**
     * Only account and accessor take part; version, forceRefresh and notifyOnChange are ignored,
     * and two null accessors count as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (this === other) {
            return true
        }
        if (other !is AccountAccessRequest) {
            return false
        }
        if (account == other.account) {
            // Convierte cada IBinder en su interfaz de accesor de cuenta, local o remota
            val binder = accountAccessor
            val accessor: AccountAccessor? = if (binder == null) {
                null
            } else {
                // A binder in this process yields its local interface; otherwise it is wrapped in
                // a proxy with the same descriptor.
                val local = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor")
                local as? AccountAccessor
                    ?: RemoteProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", 1)
            }
            val otherBinder = other.accountAccessor
            var otherAccessor: AccountAccessor? = null
            if (otherBinder != null) {
                val local = otherBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor")
                otherAccessor = local as? AccountAccessor
                    ?: RemoteProxy(otherBinder, "com.google.android.gms.common.internal.IAccountAccessor", 1)
            }
            if (accessor == otherAccessor) {
                return true
            }
        }
        return false
    }

    /**
     * Escribe el contenido de la clase en el contenedor [parcel] para su posterior transferencia.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Every field below must be written before endField closes this outer block and records
        // its length.
        val start = ErrorDialog.beginField(parcel, 20293)

        // Escribir el grupo de datos del identificador de la versión
        ErrorDialog.writeHeader(parcel, 1, 4)
        // Each fixed field writes a header with its number and a 4-byte size, followed by the int.
        parcel.writeInt(version)

        // Escribir el grupo de datos del objeto IBinder de la clase
        accountAccessor?.let {
            // Field 2 is left out entirely when the accessor is null, rather than written as an
            // empty binder.
            val binderStart = ErrorDialog.beginField(parcel, 2)
            parcel.writeStrongBinder(it)
            ErrorDialog.endField(parcel, binderStart)
        }

        // Escribir el objeto de tipo account en el contenedor
        ErrorDialog.writeParcelable(parcel, 3, account, flags)

        // Escribir el grupo de datos de la variable forceRefresh
        ErrorDialog.writeHeader(parcel, 4, 4)
        // Booleans are written as the ints 1 or 0.
        parcel.writeInt(if (forceRefresh) 1 else 0)

        // Escribir el grupo de datos de la variable notifyOnChange
        ErrorDialog.writeHeader(parcel, 5, 4)
        parcel.writeInt(if (notifyOnChange) 1 else 0)

        ErrorDialog.endField(parcel, start)
    }

    companion object {
        /**
         * Creador estático que se emplea para reconstruir un contenedor [AccountAccessRequest] a partir del contenedor ([Parcel]).
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AccountAccessRequest> = IndexedCreator(14)
    }
}
