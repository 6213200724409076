@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package app.pdf

import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.ui.screens.ToolDef
import com.itextpdf.text.Font
import com.itextpdf.text.Phrase
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import org.commonmark.ext.gfm.tables.TableCell
import org.commonmark.ext.gfm.tables.TableRow
import org.commonmark.node.Node

/**
 * Two-argument lambda shared by several call sites and selected by [kind]: adds a Markdown table row
 * to a PDF table, shows the snackbar host of the Markdown screen, draws a tool icon in the tools screen,
 * or checks that a flow emits from the coroutine that collects it.
 */
class DispatchLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
	public override fun invoke(firstParam: Any?, secondParam: Any?): Any? = when (kind) {
		0 -> {
			val row = firstParam as TableRow
			val isHeader = secondParam as Boolean
			var child: Node? = row.firstChild
			// Cells are added in row order. Children that are not cells are skipped, so a row with
			// no cells adds nothing to the table.
			while (child != null) {
				if (child is TableCell) {
					val text = MarkdownPdfConverter.extractText(child)
					// The font depends on whether the row is a header. Every cell uses size 10 and
					// gets 4 points of padding.
					val font: Font = MarkdownPdfConverter.createFont(10f, isHeader)
					val phrase = Phrase(text, font)
					val table = target as PdfPTable
					val cell = PdfPCell(phrase)
					cell.setPadding(4f)
					table.addCell(cell)
				}
				child = child.next
			}
			Unit
		}

		1 -> {
			val composer = firstParam as Composer
			val changed = (secondParam as Number).toInt()
			// Kinds 1 and 2 both go to the Composer overload, which chooses its content by kind
			// again.
			this.invoke(composer, changed)
		}

		2 -> {
			val composer = firstParam as Composer
			val changed = (secondParam as Number).toInt()
			this.invoke(composer, changed)
		}

		else -> {
			val count = (firstParam as Number).toInt()
			val element = secondParam as CoroutineContext.Element
			val key = element.key
			// This is the collector's element for the same key, or null when its context has none.
			val collectElement = (target as SafeCollector<*>).collectContext[key]
			if (key === Job) {
				val collectJob = collectElement as Job?
				// Walk up through scope coroutines until the collector's job or another job is reached
				var emissionJob: Job? = element as Job
				// The walk moves from the emitting job up through its parents and stops at null,
				// at the collector's job, or at the first job that is not a scope coroutine.
				while (true) {
					if (emissionJob == null) {
						break
					}
					if (emissionJob === collectJob || emissionJob !is ScopeCoroutine<*>) {
						break
					}
					emissionJob = (emissionJob as JobSupport).parentHandle?.parent
				}
				// Any other stopping point means the emission comes from a different coroutine
				// than the collector.
				if (emissionJob !== collectJob) {
					throw IllegalStateException(
						"Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
							emissionJob + ", expected child of " + collectJob +
							".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
					)
				}
				// A Job adds to the count only when the collector also has one. A non-Job element
				// that differs from the collector's returns Int.MIN_VALUE instead of a count.
				if (collectJob != null) count + 1 else count
			} else if (element !== collectElement) Int.MIN_VALUE else count + 1
		}
	}

	public fun invoke(composer: Composer, changed: Int) {
		when (kind) {
			1 -> {
				// The body is skipped when the change flags allow it and the composer is skipping.
				if ((changed and 0xb) == 2 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					// Start and end are each guarded by the same check, so no trace events are
					// written when tracing is off.
					if (isTraceInProgress()) {
						traceEventStart(
							-2122861535,
							changed,
							-1,
							"com.optisuite.officepro.ui.screens.MarkdownScreen.<anonymous> (MarkdownScreen.kt:126)"
						)
					}
					SnackbarHost(
						hostState = target as SnackbarHostState,
						modifier = null,
						snackbar = null,
						composer,
						6,
						6
					)
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				}
			}

			else -> {
				// This branch is reached for kind 2 and for any kind other than 1.
				if ((changed and 0xb) == 2 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					if (isTraceInProgress()) {
						traceEventStart(
							838333374,
							changed,
							-1,
							"com.optisuite.officepro.ui.screens.ToolsScreen.<anonymous>.<anonymous> (ToolsScreen.kt:209)"
						)
					}
					val receiver = target as ToolDef
					// The tint comes from the tool definition, and the icon has no content
					// description.
					Icon(
						imageVector = receiver.icon,
						contentDescription = null,
						modifier = null,
						tint = receiver.color,
						composer,
						48,
						4
					)
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				}
			}
		}
	}
}
