/*
 * Builds the split dialog's body: an optional page-count line, two numeric fields bound to
 * caller-owned string states, and a summary of how many pages will be extracted. The caller parses
 * those strings and passes the results in as startPage, endPage and hasRange. The error flags and
 * the count therefore follow those parsed values, not the raw text being typed.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

/** Contenido del diálogo de división del PDF: rango de páginas + aviso. */
fun SplitDialogContent(
    pageCount: Int,
    startPage: Int,
    endPage: Int,
    hasRange: Boolean,
    startPageState: MutableState<String>,
    endPageState: MutableState<String>,
): @Composable () -> Unit = {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The count line is hidden for single-page or empty documents.
        if (pageCount > 1) {
            Text(
                "Páginas del PDF: $pageCount",
                fontSize = 13.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Start is flagged outside 1..max(1, pageCount). With pageCount 0 the upper bound
            // stays 1, so a start of 1 is still accepted.
            OutlinedTextField(
                value = startPageState.value,
                onValueChange = { startPageState.value = it },
                label = { Text("Desde") },
                modifier = Modifier.weight(1f),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                isError = startPage < 1 || startPage > maxOf(1, pageCount),
                colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = AppTheme.accentColor)
            )
            // End is only checked against start here. For example, start 3 and end 2 marks an
            // error, while an end beyond pageCount is not flagged.
            OutlinedTextField(
                value = endPageState.value,
                onValueChange = { endPageState.value = it },
                label = { Text("Hasta") },
                modifier = Modifier.weight(1f),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                isError = endPage < startPage,
                colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = AppTheme.accentColor)
            )
        }
        if (hasRange) {
            // The range is inclusive: start 2 and end 5 give 5 - 2 + 1 = 4 pages.
            val count = endPage - startPage + 1
            Text(
                "Se extraerán $count página(s)",
                fontSize = 12.sp, color = Color(0xFF43A047)
            )
        }
    }
}
