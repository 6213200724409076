/*
 * Renders one of fifteen Compose layouts from a single class, with the integer variant choosing
 * the branch each time invoke runs during composition. The action reaches the UI in one of three
 * ways. It can be the onClick of a button, a constructor argument to a header content object, or
 * the input to a nested ToolbarContentLambda that draws a TopAppBar navigation icon. Both fields
 * are set once at construction, and the class holds no other state. Only variant 10 wraps action
 * before using it.
 */
package app.actions

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.preferences.ActionLambdaFactory
import app.ui.screens.CanvasComposables
import app.ui.screens.ExportScreenHeader
import app.ui.screens.MarkdownComposables
import app.ui.screens.MenuComposables
import app.ui.screens.MergeToolComposables
import app.ui.screens.OcrComposables
import app.ui.screens.PageConfigHeaderLambda
import app.ui.screens.PreviewComposables
import app.ui.screens.SignToolLambdas

/**
 * Composable toolbar, icon button, surface and dialog button content; [variant] selects which one.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ToolbarContentLambda(
    val variant: Int,
    val action: () -> Unit
) : @Composable () -> Unit {

    /**
     * No branch calls action itself; each hands it on, so it runs only when the emitted control is
     * clicked.
     */
    @Composable
    override fun invoke() {
        // Variants 2, 6, 8 and 12 each build a TopAppBar whose navigation icon is a nested
        // instance of variant 1, 5, 7 or 11 with the same action. Renumbering either member of a
        // pair requires updating the other.
        when (variant) {
            0 -> {
                // The click goes straight to action with no wrapping, and the label comes from
                // ComposableSingletons.listItemContent.
                TextButton(
                    onClick = action,
                    content = ComposableSingletons.listItemContent
                )
            }
            1 -> {
                // Variant 2 also renders this button as its navigation icon, so changing it
                // changes that app bar.
                IconButton(
                    onClick = action,
                    content = MenuComposables.navIcon
                )
            }
            // The container colour is read from MaterialTheme.colorScheme.background while
            // composing, so it follows the theme in effect.
            2 -> {
                // Only the navigation icon uses action. The title lambda takes no arguments.
                TopAppBar(
                    title = MenuComposables.title,
                    navigationIcon = ToolbarContentLambda(1, action),
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.background
                    )
                )
            }
            // The action goes into the surface content rather than an onClick. Variant 9 works the
            // same way.
            3 -> {
                // Variants 3 and 9 share colour and 4.dp elevation and differ only in the content
                // object built from action.
                Surface(
                    color = MaterialTheme.colorScheme.surface,
                    shadowElevation = 4.dp,
                    content = ExportScreenHeader(action)
                )
            }
            4 -> {
                // Variant 4 is a standalone icon button, and no app bar variant nests it.
                IconButton(
                    onClick = action,
                    content = MarkdownComposables.backIconLabel
                )
            }
            5 -> {
                // Variant 6 nests this button as its navigation icon.
                IconButton(
                    onClick = action,
                    content = MergeToolComposables.exportButtonLabel
                )
            }
            6 -> {
                // As in variant 2, only the navigation icon receives action, and the title ignores
                // it.
                TopAppBar(
                    title = MergeToolComposables.mergeToolTitleContent,
                    navigationIcon = ToolbarContentLambda(5, action),
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.background
                    )
                )
            }
            7 -> {
                // Variant 8 nests this button as its navigation icon.
                IconButton(
                    onClick = action,
                    content = OcrComposables.backIconLambda
                )
            }
            8 -> {
                // The OcrComposables title takes no action. Only the nested variant 7 icon
                // responds to clicks.
                TopAppBar(
                    title = OcrComposables.ocrTitleText,
                    navigationIcon = ToolbarContentLambda(7, action),
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.background
                    )
                )
            }
            9 -> {
                // PageConfigHeaderLambda is constructed again on each recomposition of this
                // branch, because it is not remembered the way variant 10's wrapper is.
                Surface(
                    color = MaterialTheme.colorScheme.surface,
                    shadowElevation = 4.dp,
                    content = PageConfigHeaderLambda(action)
                )
            }
            10 -> {
                // Keyed on action, so the wrapper is rebuilt only when a different action instance
                // arrives. Other variants pass action directly.
                val onClick = remember(action) { ActionLambdaFactory(2, action) }
                // This button receives the remembered wrapper rather than action, and its label
                // comes from CanvasComposables.lambdaB.
                TextButton(
                    onClick = onClick,
                    content = CanvasComposables.lambdaB
                )
            }
            11 -> {
                // Variant 12 nests this button as its navigation icon.
                IconButton(
                    onClick = action,
                    content = SignToolLambdas.signToolBackIconLambda
                )
            }
            12 -> {
                // The SignToolLambdas title takes no action, and clicks come only through the
                // nested variant 11 icon.
                TopAppBar(
                    title = SignToolLambdas.signTitleText,
                    navigationIcon = ToolbarContentLambda(11, action),
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.background
                    )
                )
            }
            13 -> {
                // Variants 13 and 14 and the else branch all take labels from PreviewComposables
                // and pass action unchanged, and they differ only in content.
                TextButton(
                    onClick = action,
                    content = PreviewComposables.passwordContent
                )
            }
            14 -> {
                TextButton(
                    onClick = action,
                    content = PreviewComposables.rotateContent
                )
            }
            else -> {
                // Any variant above 14, or any negative one, falls through to this split button.
                TextButton(
                    onClick = action,
                    content = PreviewComposables.splitContent
                )
            }
        }
    }
}
