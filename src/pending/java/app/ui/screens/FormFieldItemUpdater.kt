/*
 * Captures a field's index, label, required flag and column content so that invoking the object
 * with no arguments draws them through StepCard.
 */
package app.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

private class FormFieldItemUpdater(
    private val fieldIndex: Int,
    private val label: String,
    private val required: Boolean,
    private val content: @Composable ColumnScope.() -> Unit
) {
    @Suppress("UNUSED")
    @Composable
    operator fun invoke() {
        StepCard(fieldIndex, label, required, content)
    }
}
