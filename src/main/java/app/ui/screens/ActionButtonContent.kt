package app.ui.screens

import android.net.Uri
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.actions.ButtonCallbackLambda
import app.theme.AppTheme

/**
 * data must match kind: a () -> Unit for 0, an (Int) -> Unit for 1, a ToolDef otherwise. A value
 * of another type throws at the cast. state is the picked PDF for 0, the angle for 1 and the
 * selected tool otherwise.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ActionButtonContent(
    data: Any,
    state: MutableState<*>,
    kind: Int,
) {
    when (kind) {
        0 -> Surface(
            color = MaterialTheme.colorScheme.surface,
            content = { SearchReplaceHeader(data as () -> Unit, state as MutableState<Uri?>) },
            shadowElevation = 4.dp
        )
        1 -> {
            val onRotate = data as (Int) -> Unit
            Button(
                // kept across recompositions until the callback instance changes
                onClick = remember(onRotate) { ButtonCallbackLambda(onRotate, state, 2) },
                content = { Text("Rotar") },
                colors = ButtonDefaults.buttonColors(containerColor = AppTheme.seedColor)
            )
        }
        else -> {
            val currentTool = data as ToolDef
            // remember has no key, so the action built here keeps its first captured state for the
            // life of this slot.
            Button(
                onClick = remember { { (state as MutableState<Any?>).value = null } },
                content = { Text("Aceptar") },
                colors = ButtonDefaults.buttonColors(containerColor = currentTool.color)
            )
        }
    }
}
