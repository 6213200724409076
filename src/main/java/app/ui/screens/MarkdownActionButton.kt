package app.ui.screens

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.actions.ExportDocumentLambda
import kotlinx.coroutines.CoroutineScope

@Composable
fun MarkdownActionButton(
    target: String,
    vm: Context,
    scaleFactor: CoroutineScope,
    vPos: MutableState<String>,
    auroraHue: MutableState<String>,
    toast: MutableState<String?>,
    sharedViewModel: SnackbarHostState,
    initialValue: String
) {
    // Not remembered, so the click handler is rebuilt on every recomposition from the current
    // arguments.
    TextButton(
        onClick = ExportDocumentLambda(
            target,
            vm,
            scaleFactor,
            vPos,
            auroraHue,
            toast,
            sharedViewModel,
            initialValue
        ),
        content = { Text("Guardar") }
    )
}
