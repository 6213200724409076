package app.pdf2

import app.pdf.InitTimestamps
import app.pdf.LicenseCheck
import app.pdf.LicenseStoreHolder
import app.support.ErrorDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitPdfEngineAction(
    private val viewModel: PdfViewModel2,
) {

    suspend operator fun invoke() {
        // The error dialog is updated on the caller's dispatcher before the license check.
        ErrorDialog.update(
            LicenseStoreHolder.getLicenseStore2(viewModel.requireApplication()),
            InitTimestamps()
        )
        // The license check runs on IO after the update.
        withContext(Dispatchers.IO) {
            LicenseCheck(viewModel.requireApplication())
        }
    }
}
