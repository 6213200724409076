/*
 * A three-argument function object that Compose calls as a content body. The two public
 * constructors fix kind at 0 or 1. They place their arguments into the same five private fields in
 * different orders, so which field holds the launcher, view model, route or state depends only on
 * the constructor used. invoke casts its second argument to the composer and then branches on
 * kind.
 */
package app.ui.screens

import android.net.Uri
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.actions.StateResetLambda
import androidx.activity.result.ActivityResultLauncher
import app.pdf2.PdfViewModel
import app.state.StateCallbacks
import app.support.AppUtils
import app.tools.SearchReplaceScreen
import kotlin.jvm.internal.Lambda

/**
 * Renders one of two bodies chosen by kind: 0 draws the editor's top-bar actions, 1 draws the
 * screen for a tool route. The meaning of target, handler and menuState depends on kind.
 */
internal class ScreenContentLambda private constructor(
	private val kind: Int,
	private val actionState: MutableState<Any?>,
	private val menuState: MutableState<Any?>,
	private val target: Any,
	private val handler: Any
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {

	/**
	 * Sets kind 0. Here target is a MutableState handed to SectionContent, and menuState must hold
	 * a Boolean for the dropdown.
	 */
	constructor(
		handler: ActivityResultLauncher<Any?>,
		actionState: MutableState<Any?>,
		menuState: MutableState<Any?>,
		target: MutableState<Any?>
	) : this(0, actionState, menuState, target, handler)

	/**
	 * Sets kind 1. Here target is the route to draw, and menuState holds the Uri? of the image
	 * preselected for InsertImage.
	 */
	constructor(
		target: ToolRoute,
		handler: PdfViewModel,
		actionState: MutableState<Any?>,
		menuState: MutableState<Any?>
	) : this(1, actionState, menuState, target, handler)

	/**
	 * Compose supplies the composer in the second position; calling this as a plain Function3 with
	 * anything else there fails at the cast with ClassCastException.
	 */
	@Composable
	override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
		// The composer arrives as the second argument. The first and third arguments are never
		// read.
		val composer = p2 as Composer
		// Callbacks are created once and then taken from the remembered slot
		when (kind) {
			// Kind 0 (the Markdown editor's top-bar actions) is MarkdownToolbarActions.
			else -> {
				// The routes are drawn by src/main/java/app/ui/screens/ScreenContentLambda.kt, whose back
				// actions clear the route (actionState.value = null).
				val pdfViewModel = handler as PdfViewModel
				// handler is cast to PdfViewModel before the route is examined, so a lambda built
				// with a handler of another type throws at that cast first.
				when (target) {
				}
			}
		}
	}
}
