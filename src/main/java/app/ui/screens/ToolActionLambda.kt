package app.ui.screens

import app.model.UploadStatus

private class ToolActionLambda(
    private val actionIndex: Int,
    private val onAction: (UploadStatus) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Indexes outside 0..2, negatives included, all map to UploadStatus.OCR.
        when (actionIndex) {
            0 -> onAction(UploadStatus.SIGN)
            1 -> onAction(UploadStatus.COMPRESS)
            2 -> onAction(UploadStatus.MERGE)
            else -> onAction(UploadStatus.OCR)
        }
    }
}
