/*
 * Declared as a LazyItemScope extension, so it can only be called inside a lazy list item. A click
 * runs an ExternalIntentLauncher, and the button's body is the shared EmailSupportRowLambda
 * instance.
 */
package app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.actions.ExternalIntentLauncher

@Composable
internal fun LazyItemScope.SupportEmailButton() {
  val context = LocalContext.current
  // The launcher gets the current context and the fixed argument 1. The button fills the item's
  // width.
  OutlinedButton(onClick = ExternalIntentLauncher(context, 1), modifier = Modifier.fillMaxWidth(), content = EmailSupportRowLambda.instance)
}
