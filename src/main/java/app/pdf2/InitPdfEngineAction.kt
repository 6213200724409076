package app.pdf2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.pdf.InitTimestamps
import app.pdf.LicenseCheck
import app.pdf.LicenseStoreHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
class InitPdfEngineAction(
    private val viewModel: PdfViewModel2,
) {

    suspend operator fun invoke() {
        // The install and clock timestamps are seeded on the caller's dispatcher before the license check.
        LicenseStoreHolder.getLicenseStore2(viewModel.requireApplication()).edit(
            InitTimestamps(2, null) as suspend (MutablePreferences) -> Unit
        )
        // The license check runs on IO after the update.
        withContext(Dispatchers.IO) {
            LicenseCheck(viewModel.requireApplication()).check()
        }
    }
}
