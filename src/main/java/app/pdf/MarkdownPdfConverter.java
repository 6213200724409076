/*
 * Renders Markdown into iText PDF content and stores produced bytes in the device's Downloads
 * collection. A shared commonmark Parser and HtmlRenderer, both built with the GFM tables
 * extension, are created once in the static block. addBlocks walks the block nodes of a parsed
 * tree and hands headings, paragraphs, quotes, lists, code blocks, breaks and tables to helpers,
 * which all pass inline content through appendInlines and fonts through createFont. Every helper
 * adds elements straight to the iText Document it receives, so that document must already be open.
 */
package app.pdf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import app.support.AppUtils;
import kotlin.ResultKt;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.draw.LineSeparator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.commonmark.Extension;
import org.commonmark.ext.gfm.tables.TableBlock;
import org.commonmark.ext.gfm.tables.TableCell;
import org.commonmark.ext.gfm.tables.TableHead;
import org.commonmark.ext.gfm.tables.TableRow;
import org.commonmark.ext.gfm.tables.TablesExtension;
import org.commonmark.node.BlockQuote;
import org.commonmark.node.BulletList;
import org.commonmark.node.Code;
import org.commonmark.node.Emphasis;
import org.commonmark.node.FencedCodeBlock;
import org.commonmark.node.HardLineBreak;
import org.commonmark.node.Heading;
import org.commonmark.node.IndentedCodeBlock;
import org.commonmark.node.Link;
import org.commonmark.node.Node;
import org.commonmark.node.OrderedList;
import org.commonmark.node.SoftLineBreak;
import org.commonmark.node.StrongEmphasis;
import org.commonmark.node.Text;
import org.commonmark.node.ThematicBreak;
import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

public final class MarkdownPdfConverter {
    public static final List<Extension> extensions;
    /**
     * Shared receiver for the instance helpers and for createFont$default, whose first argument it
     * fills.
     */
    public static final MarkdownPdfConverter instance = new MarkdownPdfConverter();
    public static final Parser parser;
    public static final HtmlRenderer renderer;

    static {
        // The same extension list feeds both builders, so the parser and the renderer agree on
        // table syntax.
        List<Extension> extensionList = CollectionsKt.listOf(TablesExtension.create());
        extensions = extensionList;
        parser = Parser.builder().extensions(extensionList).build();
        renderer = HtmlRenderer.builder().extensions(extensionList).build();
    }

    /**
     * Fills default arguments: each set bit in mask resets one flag to false, 2 for bold, 4 for
     * italic and 8 for monospace, and the receiver is ignored. For example mask 10 clears bold and
     * monospace but keeps the italic value passed, which is how the quote mark gets an italic
     * font.
     */
    public static Font createFont$default(MarkdownPdfConverter markdownPdfConverter, float fontSize, boolean bold, boolean italic, boolean monospace, int mask) {
        if ((mask & 2) != 0) {
            bold = false;
        }
        if ((mask & 4) != 0) {
            italic = false;
        }
        if ((mask & 8) != 0) {
            monospace = false;
        }
        return createFont(fontSize, bold, italic, monospace);
    }

    // Trims the name, falls back to "documento" when blank and appends the extension if missing.
    public static String ensureExtension(String fileName, String extension) {
        String name = StringsKt.trim(fileName).toString();
        if (StringsKt.isBlank(name)) {
            name = "documento";
        }
        StringBuilder sb = new StringBuilder(".");
        sb.append(extension);
        // The check ignores case, so "Informe.PDF" with extension "pdf" is kept as is, while
        // "Informe" becomes "Informe.pdf".
        return !StringsKt.endsWith(name, sb.toString(), true) ? name + "." + extension : name;
    }

    // Depth-first search for the first table row below the given node.
    public static Node findTableRow(Node node) {
        for (Node child = node.getFirstChild(); child != null; child = child.getNext()) {
            if (child instanceof TableRow) {
                return child;
            }
            // Recursion reaches rows nested inside head or body sections; the first row in
            // document order wins, so a header row precedes body rows.
            Node tableRow = findTableRow(child);
            if (tableRow != null) {
                return tableRow;
            }
        }
        return null;
    }

    /**
     * Writes the bytes as a new file in the public Downloads folder and returns its Uri, or null
     * when any step fails, since every Exception ends in the outer catch.
     */
    public static Uri saveToDownloads(Context context, byte[] bytes, String fileName, String mimeType) {
        try {
            // On Android 10 and later the file goes through MediaStore: the row is inserted as
            // pending so other apps don't see a partly written file, then switched to not pending
            // after the write.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver contentResolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put("_display_name", fileName);
                contentValues.put("mime_type", mimeType);
                contentValues.put("is_pending", 1);
                Uri downloadsUri = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                Uri itemUri = contentResolver.insert(downloadsUri, contentValues);
                if (itemUri == null) {
                    return null;
                }
                boolean written = false;
                OutputStream outputStream = contentResolver.openOutputStream(itemUri);
                if (outputStream != null) {
                    try {
                        outputStream.write(bytes);
                    } catch (Throwable th) {
                        AppUtils.closeFinally(outputStream, th);
                        contentResolver.delete(itemUri, null, null);
                        throw th;
                    }
                    AppUtils.closeFinally(outputStream, null);
                    written = true;
                }
                // A null stream means nothing was written, so the pending row is deleted rather
                // than left behind.
                if (!written) {
                    contentResolver.delete(itemUri, null, null);
                    return null;
                }
                contentValues.clear();
                contentValues.put("is_pending", 0);
                contentResolver.update(itemUri, contentValues, null, null);
                return itemUri;
            }
            // Older versions write straight into the public Downloads directory by path and return
            // a file Uri.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                fileOutputStream.write(bytes);
            } catch (Throwable th) {
                AppUtils.closeFinally(fileOutputStream, th);
                throw th;
            }
            AppUtils.closeFinally(fileOutputStream, null);
            return Uri.fromFile(file);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Both flags together give BOLDITALIC; the size passes through unchanged.
     */
    public static Font createFont(float fontSize, boolean bold, boolean italic, boolean monospace) {
        // Courier is used for monospace, Helvetica otherwise.
        return new Font(monospace ? Font.FontFamily.COURIER : Font.FontFamily.HELVETICA, fontSize, (bold && italic) ? Font.BOLDITALIC : bold ? Font.BOLD : italic ? Font.ITALIC : Font.NORMAL);
    }

    /**
     * Concatenates the plain text beneath a node depth first: literals of text and inline code,
     * one space per soft or hard line break, and recursion into every other node, so emphasis and
     * links contribute only their text. For "a *b*" followed by a soft break and "c" the result is
     * "a b c".
     */
    public static String extractText(Node node) {
        StringBuilder sb = new StringBuilder();
        for (Node child = node.getFirstChild(); child != null; child = child.getNext()) {
            if (child instanceof Text) {
                sb.append(((Text) child).getLiteral());
            } else if (child instanceof Code) {
                sb.append(((Code) child).getLiteral());
            } else if ((child instanceof SoftLineBreak) || (child instanceof HardLineBreak)) {
                sb.append(' ');
            } else {
                sb.append(extractText(child));
            }
        }
        return sb.toString();
    }

    /**
     * Emits PDF elements for each block child of container in document order. A node type not
     * matched here, such as the root Document or a list item reached directly, is treated as a
     * container and descended into.
     */
    public final void addBlocks(Document document, Node container) throws DocumentException {
        for (Node child = container.getFirstChild(); child != null; child = child.getNext()) {
            if (child instanceof Heading) {
                // Level 1 gives 22 pt, 2 gives 18, 3 gives 16, 4 gives 14, 5 gives 13 and anything
                // deeper 12.
                int level = ((Heading) child).getLevel();
                float fontSize = 22.0f;
                if (level != 1) {
                    if (level != 2) {
                        if (level != 3) {
                            if (level != 4) {
                                fontSize = level != 5 ? 12.0f : 13.0f;
                            } else {
                                fontSize = 14.0f;
                            }
                        } else {
                            fontSize = 16.0f;
                        }
                    } else {
                        fontSize = 18.0f;
                    }
                }
                Paragraph paragraph = new Paragraph();
                paragraph.setSpacingBefore(10.0f);
                paragraph.setSpacingAfter(6.0f);
                // Headings always render bold; italic comes only from emphasis inside them.
                appendInlines(paragraph, child, true, false, fontSize);
                document.add(paragraph);
            } else if (child instanceof org.commonmark.node.Paragraph) {
                Paragraph paragraph = new Paragraph();
                paragraph.setSpacingAfter(8.0f);
                appendInlines(paragraph, child, false, false, 11.0f);
                document.add(paragraph);
            } else if (child instanceof BulletList) {
                addList(document, child, false, 0);
            } else if (child instanceof OrderedList) {
                addList(document, child, true, 0);
            } else if (child instanceof BlockQuote) {
                // Each child of the quote becomes its own indented paragraph starting with an
                // italic opening quote mark, and its text is forced italic; children are flattened
                // by appendInlines, so a list inside a quote loses its markers.
                for (Node quoteChild = ((BlockQuote) child).getFirstChild(); quoteChild != null; quoteChild = quoteChild.getNext()) {
                    Paragraph paragraph = new Paragraph();
                    paragraph.setIndentationLeft(18.0f);
                    paragraph.setSpacingAfter(4.0f);
                    paragraph.add(new Chunk("“ ", createFont$default(this, 11.0f, false, true, false, 10)));
                    appendInlines(paragraph, quoteChild, false, true, 11.0f);
                    document.add(paragraph);
                }
            } else if (child instanceof FencedCodeBlock) {
                String literal = ((FencedCodeBlock) child).getLiteral();
                addCodeBlock(document, literal);
            } else if (child instanceof IndentedCodeBlock) {
                String literal = ((IndentedCodeBlock) child).getLiteral();
                addCodeBlock(document, literal);
            } else if (child instanceof ThematicBreak) {
                // A thematic break draws a horizontal line across the page.
                document.add(new Chunk(new LineSeparator()));
            } else if (child instanceof TableBlock) {
                // A failing table is skipped, so the rest of the document still renders.
                try {
                    addTable(document, child);
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
            } else {
                addBlocks(document, child);
            }
        }
    }

    /**
     * Adds chunks for the inline children of node, carrying the bold and italic state down through
     * nesting: strong emphasis turns bold on, emphasis turns italic on, and neither is turned off
     * for deeper nodes. For "**a _b_**" the chunk "b" is bold italic.
     */
    public final void appendInlines(Paragraph paragraph, Node node, boolean bold, boolean italic, float fontSize) {
        for (Node child = node.getFirstChild(); child != null; child = child.getNext()) {
            if (child instanceof Text) {
                // Mask 8 forces Helvetica for plain text while keeping the inherited bold and
                // italic.
                paragraph.add(new Chunk(((Text) child).getLiteral(), createFont$default(this, fontSize, bold, italic, false, 8)));
            } else {
                if (child instanceof StrongEmphasis) {
                    appendInlines(paragraph, child, true, italic, fontSize);
                } else if (child instanceof Emphasis) {
                    appendInlines(paragraph, child, bold, true, fontSize);
                } else if (child instanceof Code) {
                    // Inline code keeps the surrounding bold and italic but switches to Courier.
                    paragraph.add(new Chunk(((Code) child).getLiteral(), createFont(fontSize, bold, italic, true)));
                } else if (child instanceof Link) {
                    // Links contribute only their text; the destination is not written into the
                    // PDF.
                    appendInlines(paragraph, child, bold, italic, fontSize);
                } else if (child instanceof SoftLineBreak) {
                    // Soft breaks join lines with a space while hard breaks start a new line.
                    paragraph.add(new Chunk(" "));
                } else if (child instanceof HardLineBreak) {
                    paragraph.add(Chunk.NEWLINE);
                } else {
                    appendInlines(paragraph, child, bold, italic, fontSize);
                }
            }
        }
    }

    /**
     * Emits one paragraph per non-list child of each item, indented 14 points per level: depth 0
     * gets 14 and a list nested once gets 28. Nested lists recurse with depth + 1 and count their
     * own items from 1.
     */
    public final void addList(Document document, Node list, boolean ordered, int depth) throws DocumentException {
        Node item = list.getFirstChild();
        // Items are numbered by position, so the third item gets "3. ".
        int itemNumber = 1;
        while (item != null) {
            Node child = item.getFirstChild();
            // Only the first paragraph of an item gets the bullet or number.
            int firstParagraph = 1;
            while (child != null) {
                if (child instanceof BulletList) {
                    this.addList(document, child, false, depth + 1);
                } else if (child instanceof OrderedList) {
                    this.addList(document, child, true, depth + 1);
                } else {
                    Paragraph paragraph = new Paragraph();
                    paragraph.setIndentationLeft((depth + 1) * 14.0f);
                    paragraph.setSpacingAfter(2.0f);
                    // Later paragraphs of the same item get four spaces instead, keeping them
                    // under the item text.
                    String marker = firstParagraph != 0 ? ordered ? itemNumber + ". " : "•  " : "    ";
                    // Mask 14 clears bold, italic and monospace, so markers are always regular
                    // 11-pt Helvetica.
                    paragraph.add(new Chunk(marker, createFont$default(this, 11.0f, false, false, false, 14)));
                    appendInlines(paragraph, child, false, false, 11.0f);
                    document.add(paragraph);
                    firstParagraph = 0;
                }
                child = child.getNext();
            }
            item = item.getNext();
            itemNumber++;
        }
    }

    /**
     * Writes a code block as one indented Courier paragraph at 9.5 pt, with inner line breaks and
     * spacing kept as given.
     */
    public final void addCodeBlock(Document document, String content) throws DocumentException {
        Paragraph paragraph = new Paragraph();
        paragraph.setIndentationLeft(10.0f);
        paragraph.setSpacingBefore(4.0f);
        paragraph.setSpacingAfter(8.0f);
        // Drop trailing line breaks of the code block.
        int end = content.length();
        // Only newlines are stripped, and only at the end: "a\nb\n\n" becomes "a\nb", while inner
        // blank lines stay.
        while (end > 0 && content.charAt(end - 1) == '\n') {
            end--;
        }
        String trimmed = content.substring(0, end);
        // Mask 6 clears bold and italic but keeps the monospace value true, giving Courier.
        paragraph.add(new Chunk(trimmed, createFont$default(this, 9.5f, false, false, true, 6)));
        document.add(paragraph);
    }

    /**
     * Builds a full-width PdfPTable whose column count is the number of cells in the first row
     * found.
     */
    public static void addTable(Document document, Node tableBlock) throws DocumentException {
        Node tableRow = findTableRow(tableBlock);
        // A table block with no rows adds nothing.
        if (tableRow == null) {
            return;
        }
        Node child = tableRow.getFirstChild();
        int columnCount = 0;
        while (child != null) {
            if (child instanceof TableCell) {
                columnCount++;
            }
            child = child.getNext();
        }
        // A first row without cells gives no column count, so the table is skipped.
        if (columnCount == 0) {
            return;
        }
        PdfPTable pdfPTable = new PdfPTable(columnCount);
        pdfPTable.setWidthPercentage(100.0f);
        pdfPTable.setSpacingBefore(4.0f);
        pdfPTable.setSpacingAfter(8.0f);
        // One row helper is built per table and shared across all sections.
        AddTableRowLambda addRow = new AddTableRowLambda(pdfPTable, 0);
        for (Node section = tableBlock.getFirstChild(); section != null; section = section.getNext()) {
            // Rows under a TableHead are passed with true and all other rows with false.
            boolean isHeader = section instanceof TableHead;
            for (Node row = section.getFirstChild(); row != null; row = row.getNext()) {
                if (row instanceof TableRow) {
                    addRow.invoke(row, Boolean.valueOf(isHeader));
                }
            }
        }
        document.add(pdfPTable);
    }
}
