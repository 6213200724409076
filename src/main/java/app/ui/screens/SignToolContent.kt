/*
 * Lays out the signing tool as a scrolling column of numbered steps that appear in order: pick a
 * PDF, draw a signature, run the tool, then see the result. All progress lives in the MutableState
 * values passed in, so the picker, the signature pad or a reset changes which steps are shown on
 * the next recomposition. The run button hands the chosen URI and bitmap to an ActionRunner of
 * kind 2 on the view model. toolState drives both whether the button is enabled and which result
 * card appears.
 */
package app.ui.screens

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.activity.result.ActivityResultLauncher
import app.actions.ResetAction
import app.pdf2.PdfViewModel2
import app.result.ErrorResult
import app.result.ExportStateLoading
import app.result.OperationResult
import app.result.SuccessResult
import app.theme.AppTheme

class SignToolContent(
    private val pdfUri: MutableState<Uri?>,
    private val pdfPicker: ActivityResultLauncher<Any?>,
    private val pdfName: MutableState<Any?>,
    private val signatureBitmap: MutableState<Bitmap?>,
    private val signaturePadOpen: MutableState<Boolean>,
    private val toolState: State<OperationResult?>,
    private val signController: PdfViewModel2,
    private val context: Context
) {
    /**
     * The casts of pdfUri to MutableState<Any?> for ResetAction are unchecked because generic
     * types are erased at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(
            modifier = Modifier.fillMaxSize().padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Spacer(Modifier.height(4.dp))
            // Step 1 is always shown, and the flag passed to it turns true as soon as a URI is
            // set.
            StepCard(1, "Selecciona un PDF", pdfUri.value != null) {
                PdfSelectStep(pdfUri, pdfPicker, pdfName)
            }
            // Step 2 exists only after a PDF is chosen; the signature capture is built from the
            // pad-open flag and the bitmap state, then called with this column scope.
            pdfUri.value?.let { uri ->
                StepCard(2, "Dibuja tu firma", signatureBitmap.value != null) {
                    SignatureCaptureLambda(padOpen = signaturePadOpen, signature = signatureBitmap)(this)
                }
            }
            // The run button needs both a PDF and a signature; without either, this block is
            // skipped entirely.
            if (pdfUri.value != null && signatureBitmap.value != null) {
                // The forced non-null reads are covered by the check above within the same
                // composition.
                val uri = pdfUri.value!!
                val bitmap = signatureBitmap.value!!
                // Disabled while the tool state is ExportStateLoading, so another tap cannot start a
                // second run during one in progress.
                Button(
                    onClick = ActionRunner(kind = 2, owner = signController, context = context, uri = uri, state = bitmap),
                    enabled = toolState.value !is ExportStateLoading,
                    modifier = Modifier.fillMaxWidth().height(52.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppTheme.accentColor)
                ) { SignButtonContent(toolState) }
            }
            // Success and error each show a result card whose reset action gets the view model,
            // the PDF URI state and a distinct code, 4 for success and 5 for error; loading or
            // null shows nothing.
            when (val s = toolState.value) {
                is SuccessResult -> ResultCard(s.message, true, ResetAction(signController, pdfUri as MutableState<Any?>, 4))
                is ErrorResult -> ResultCard(s.message, false, ResetAction(signController, pdfUri as MutableState<Any?>, 5))
                else -> {}
            }
            Spacer(Modifier.height(24.dp))
        }
    }
}
