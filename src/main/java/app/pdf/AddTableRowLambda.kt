/*
 * Adds one Markdown table row to an iText table as a run of padded cells, selected by kind 0 with
 * the table held as the untyped target.
 */
package app.pdf

import com.itextpdf.text.Font
import com.itextpdf.text.Phrase
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable
import kotlin.jvm.internal.Lambda
import org.commonmark.ext.gfm.tables.TableCell
import org.commonmark.ext.gfm.tables.TableRow
import org.commonmark.node.Node

/**
 * Two-argument lambda selected by [kind]: kind 0 adds a Markdown table row to a PDF table.
 */
class AddTableRowLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
	public override fun invoke(firstParam: Any?, secondParam: Any?): Any? = when (kind) {
		0 -> {
			// The arguments arrive untyped, so anything other than a TableRow and a Boolean fails
			// here with a ClassCastException.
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
					val font: Font = MarkdownPdfConverter.createFont(10f, isHeader, false, false)
					val phrase = Phrase(text, font)
					// target is cast for each cell, so a target that is not a table fails on the
					// first cell, and a row without cells never touches it.
					val table = target as PdfPTable
					val cell = PdfPCell(phrase)
					cell.setPadding(4f)
					table.addCell(cell)
				}
				child = child.next
			}
			Unit
		}

		// Kinds 1 and 2 were the Markdown screen's snackbar host and the tools screen's icon, and the
		// else branch a flow's emission check: Compose and coroutines bodies that the screens now hold
		// themselves, so nothing selects them.
		else -> throw IllegalArgumentException("kind $kind")
	}
}
