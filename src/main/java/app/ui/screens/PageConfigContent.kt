/*
 * Renders a page-setup form in Compose with two orientation buttons, a row of paper-size chips, a
 * summary panel and an apply button. The form keeps no state of its own. Every choice is written
 * into the state holders passed to the constructor, so the owner of those holders sees the change.
 * The summary panel and the apply action read the same two holders, so they work from the latest
 * selections. Processing state is only read here, and it only gates the apply button.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.pdf2.PdfViewModel
import app.actions.DocumentActionLambda
import app.theme.AppTheme

/**
 * orientationState uses false for vertical and true for horizontal, matching the pairs built for
 * the buttons below.
 */
class PageConfigContent(
    private val orientationState: MutableState<Boolean>,
    private val paperSizes: List<String>,
    private val selectedPaperSize: MutableState<String>,
    private val isProcessing: State<Boolean>,
    private val viewModel: PdfViewModel,
    private val context: Context,
    private val uri: Uri
) {

    /**
     * paddingValues is applied before the fixed 20 dp inset, so the outer insets and the form
     * margin add together.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {

        Column(
            Modifier.fillMaxSize().padding(paddingValues).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            Text("Orientaci\u00f3n", fontWeight = FontWeight.SemiBold, fontSize = 14.sp)

            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Each pair maps a Boolean orientation to its label, and a click writes that
                // Boolean. Because a Boolean equals exactly one of the two values, exactly one
                // button is shown as selected.
                listOf(
                    false to "Vertical",
                    true to "Horizontal"
                ).forEach { (value, label) ->
                    val selected = orientationState.value == value
                    // The selected button gets a 10% alpha tint of the seed color, seed-colored
                    // text and a 2 dp border. The other button keeps a transparent fill and a 1 dp
                    // outline. weight(1f) splits the row width evenly between the two buttons.
                    OutlinedButton(
                        enabled = true,
                        onClick = { orientationState.value = value },
                        modifier = Modifier.weight(1f).height(56.dp),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.outlinedButtonColors(
                            containerColor = if (selected) AppTheme.seedColor.copy(0.1f) else Color.Transparent,
                            contentColor = if (selected) AppTheme.seedColor else MaterialTheme.colorScheme.onSurface
                        ),
                        border = BorderStroke(
                            if (selected) 2.dp else 1.dp,
                            if (selected) AppTheme.seedColor else MaterialTheme.colorScheme.outline
                        ),
                        content = { Text(label) }
                    )
                }
            }

            Text("Tama\u00f1o de papel", fontWeight = FontWeight.SemiBold, fontSize = 14.sp)

            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // One chip is drawn per paperSizes entry, in list order. Selection uses string
                // equality, so if the stored size matches no entry, no chip is highlighted.
                paperSizes.forEach {
                    val isSel = selectedPaperSize.value == it
                    FilterChip(
                        selected = isSel,
                        onClick = { selectedPaperSize.value = it },
                        label = { Text(it) },
                        colors = FilterChipDefaults.filterChipColors(
                            selectedContainerColor = AppTheme.seedColor,
                            selectedLabelColor = Color.White
                        )
                    )
                }
            }

            // The summary content is given the same two state holders that the controls above
            // write to.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                color = MaterialTheme.colorScheme.surfaceVariant,
                content = { PageSizeLabelContent(selectedPaperSize, orientationState) }
            )

            // This weighted spacer takes the leftover column height, which pushes the apply button
            // to the bottom.
            Spacer(Modifier.weight(1f))

            // The click handler is built from the view model, context, uri and a fixed 5. It also
            // receives both state holders rather than their current values. The button is disabled
            // while isProcessing is true, so taps are ignored during a run.
            Button(
                onClick = DocumentActionLambda(viewModel, context, uri, orientationState, selectedPaperSize, 5),
                modifier = Modifier.fillMaxWidth().height(52.dp),
                enabled = !isProcessing.value,
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppTheme.seedColor),
                content = { Text("Aplicar") }
            )
        }
    }
}
