package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.activity.result.ActivityResultLauncher

// One class backs four screen contents; caseIndex picks which one is shown.
class MarkdownScaffoldContent private constructor(
    private val caseIndex: Int,
    private val first: Any?,
    private val state: MutableState<Any?>,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?
) {
    /**
     * Case 0 slot order: first is onBack, state is previewState, second is menuState, third is
     * openLauncher, fourth is exportFormatState. The casts in branch 0 rely on this order.
     */
    constructor(
        onBack: () -> Unit,
        previewState: MutableState<Any?>,
        menuState: MutableState<Any?>,
        openLauncher: ActivityResultLauncher<Any?>,
        exportFormatState: MutableState<Any?>
    ) : this(0, onBack, previewState, menuState, openLauncher, exportFormatState)

    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
    // Each branch casts the slots back in the order its constructor filled them. A mismatch
    // compiles but throws ClassCastException during composition. Cases 1 to 3 are kept apart in
    // src/pending/java/app/ui/screens/MarkdownScaffoldCases.kt.
    when (caseIndex) {
            0 -> {
                // ToolbarContentLambda's variant 4: the back button.
                val navigationContent = @Composable { IconButton(onClick = first as () -> Unit) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Volver") } }
                TopAppBar(
                    title = { Text("Editor Markdown", fontWeight = FontWeight.Bold) },
                    navigationIcon = { navigationContent() },
                    actions = {
                        MarkdownToolbarActions(
                            third as ActivityResultLauncher<Any?>, state,
                            second as MutableState<Any?>, fourth as MutableState<Any?>
                        )(this)
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.background
                    )
                )
            }
        }
    }
}
