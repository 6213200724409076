/*
 * exportCurrentAsFormat copies only a success that carries a uri; ExportStateLoading marks an
 * export or tool run still in progress.
 */
package app.result

import android.net.Uri

/** Outcome of an operation: success with its file, error with its message, or still running. */
sealed interface OperationResult

data class SuccessResult(val uri: Uri?, val message: String) : OperationResult

data class ErrorResult(val message: String) : OperationResult

object ExportStateLoading : OperationResult
