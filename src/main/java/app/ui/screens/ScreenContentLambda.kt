package app.ui.screens

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.pdf2.PdfViewModel

/**
 * Draws the screen for a tool route, full screen. Every back action clears activeScreen, which
 * closes the route. selectedImage holds the Uri? of the image preselected for InsertImage.
 */
internal class ScreenContentLambda(
	private val target: PdfAction,
	private val pdfViewModel: PdfViewModel,
	private val activeScreen: MutableState<PdfAction?>,
	private val selectedImage: MutableState<Uri?>
) {

	@Composable
	operator fun invoke() {
		// Callbacks are created once and then taken from the remembered slot
		val onNavigateBack = remember(activeScreen) { { activeScreen.value = null } }
		// There is no else branch, so a route type not listed here draws nothing.
		when (target) {
			is Signing -> InPlaceEditorScreen(target.uri, target.pages, initialTool = EditorTool.SIGN, toolsVm = pdfViewModel, onDismiss = onNavigateBack)
			is Form -> FormFillScreen(target.uri, viewModel = pdfViewModel, onDismiss = onNavigateBack)
			is Scanner -> ScannerScreen(viewModel = pdfViewModel, onDismiss = onNavigateBack, onResult = { ToolCallbackFactory.uriIgnorer(it) })
			is TextTool -> TextToolScreen(target.uri, viewModel = pdfViewModel, onDismiss = onNavigateBack)
			is Metadata -> MetadataScreen(target.uri, viewModel = pdfViewModel, onDismiss = onNavigateBack)
			is AddText -> InPlaceEditorScreen(target.uri, target.pages, initialTool = EditorTool.TEXT, toolsVm = pdfViewModel, onDismiss = onNavigateBack)
			is Annotate -> InPlaceEditorScreen(target.uri, target.pages, initialTool = EditorTool.ANNOTATE, toolsVm = pdfViewModel, onDismiss = onNavigateBack)
			is InsertImage -> {
				// The back action clears both activeScreen and selectedImage, so the preselected image
				// does not carry over to the next visit. A null Uri opens with no image chosen.
				InsertImageScreen(target.uri, target.pages, pdfViewModel, remember { { activeScreen.value = null; selectedImage.value = null } }, initialUri = selectedImage.value)
			}
			is OrganizePages -> OrganizePagesScreen(target.pages, target.uri, pdfViewModel, onNavigateBack)
			is Redact -> RedactScreen(target.pages, target.uri, pdfViewModel, onNavigateBack)
			is Translate -> TranslateScreen(target.uri, onNavigateBack = onNavigateBack)
			is Convert -> ToolRouteScreens.converterScreen(pdfViewModel = pdfViewModel, onNavigateBack = onNavigateBack)
			is Export -> ExportScreen(vm = pdfViewModel, onDismiss = onNavigateBack)
			is MarkdownEditor -> MarkdownScreen(onNavigateBack = onNavigateBack)
			is SearchReplace -> SearchReplaceScreen(null, pdfViewModel = pdfViewModel, onNavigateBack = onNavigateBack)
			is PageConfig -> PageConfigScreen(target.uri, vm = pdfViewModel, onDismiss = onNavigateBack)
		}
	}
}
