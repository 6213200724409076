package app.actions

import app.pdf2.PdfViewModel2

/** Guarda la clave elegida a través del ViewModel. */
fun formatPreferenceActionProvider(viewModel: PdfViewModel2): (String) -> Unit = { key ->
    viewModel.writePreference(key)
}
