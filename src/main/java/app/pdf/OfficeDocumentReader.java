/*
 * Converts Office files opened through a content Uri into iText elements appended to a caller's
 * Document: Word bodies become paragraphs and tables, workbooks one table per sheet. Both entry
 * points return false when the resolver yields no stream, close the input stream on success and on
 * a thrown error, and let parse or PDF errors reach the caller. convertTable and cellToString turn
 * Word tables and spreadsheet cells into PdfPTables and text, and both table paths clamp their
 * column count to the range 1 to 20.
 */
package app.pdf;

import kotlin.ranges.RangesKt;

import android.content.Context;
import android.net.Uri;

import kotlin.collections.CollectionsKt;
import app.support.AppUtils;
import kotlin.ResultKt;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.IBodyElement;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;

public final class OfficeDocumentReader {
    /**
     * Only paragraphs and tables among the body elements are emitted; paragraph text is plain
     * 11-pt Helvetica with its formatting dropped.
     */
    public static final boolean addDocxContent(Context context, Uri uri, Document document) throws IOException, DocumentException {
        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        if (inputStream == null) {
            return false;
        }
        try {
            XWPFDocument xwpfDocument = new XWPFDocument(inputStream);
            Iterator it = xwpfDocument.getBodyElements().iterator();
            Font font = new Font(Font.FontFamily.HELVETICA, 11.0f);
            while (it.hasNext()) {
                IBodyElement iBodyElement = (IBodyElement) it.next();
                if (iBodyElement instanceof XWPFParagraph) {
                    String text = ((XWPFParagraph) iBodyElement).getText();
                    // A null or blank paragraph becomes a single space so it still takes up a line
                    // in the PDF.
                    if (text == null || StringsKt.isBlank(text)) {
                        text = " ";
                    }
                    document.add(new Paragraph(text, font));
                } else if (iBodyElement instanceof XWPFTable) {
                    document.add(convertTable((XWPFTable) iBodyElement));
                }
            }
            // The Word document is closed before the stream's closeFinally.
            xwpfDocument.close();
        } catch (Throwable th) {
            // On failure the stream is closed and the error rethrown to the caller.
            AppUtils.closeFinally(inputStream, th);
            throw th;
        }
        AppUtils.closeFinally(inputStream, null);
        return true;
    }

    /**
     * Writes each sheet as a bold "Hoja:" title, a blank line and one table, with every sheet
     * after the first starting a new page.
     */
    public static final boolean addXlsxContent(Context context, Uri uri, Document document) throws IOException, DocumentException {
        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        if (inputStream == null) {
            return false;
        }
        try {
            XSSFWorkbook workbook = new XSSFWorkbook(inputStream);
            Font titleFont = new Font(Font.FontFamily.HELVETICA, 13.0f, Font.BOLD);
            Font cellFont = new Font(Font.FontFamily.HELVETICA, 9.0f);
            int numberOfSheets = workbook.getNumberOfSheets();
            for (int sheetIndex = 0; sheetIndex < numberOfSheets; sheetIndex++) {
                XSSFSheet sheet = workbook.getSheetAt(sheetIndex);
                if (sheetIndex > 0) {
                    document.newPage();
                }
                document.add(new Paragraph("Hoja: " + sheet.getSheetName(), titleFont));
                document.add(new Paragraph(" "));
                Iterator<Row> it = sheet.iterator();
                // getLastCellNum is one past the last cell index and -1 for a row without cells;
                // starting at 1 keeps the count positive, so rows of 3 and 5 cells give 5.
                int maxCellCount = 1;
                while (it.hasNext()) {
                    maxCellCount = Math.max(maxCellCount, it.next().getLastCellNum());
                }
                // A sheet whose widest row holds 30 cells gets 20 columns, and cells past the 20th
                // are not shown.
                int columnCount = RangesKt.coerceIn(maxCellCount, 1, 20);
                PdfPTable pdfPTable = new PdfPTable(columnCount);
                pdfPTable.setWidthPercentage(100.0f);
                // A second iterator is needed because the first one was used up finding the width.
                Iterator<Row> rowIterator = sheet.iterator();
                while (rowIterator.hasNext()) {
                    Row row = rowIterator.next();
                    // Every row adds exactly columnCount cells, with missing cells as empty text,
                    // so table rows stay aligned.
                    for (int column = 0; column < columnCount; column++) {
                        PdfPCell pdfPCell = new PdfPCell(new Phrase(cellToString(row.getCell(column)), cellFont));
                        pdfPCell.setPadding(3.0f);
                        pdfPTable.addCell(pdfPCell);
                    }
                }
                document.add(pdfPTable);
            }
            workbook.close();
        } catch (Throwable th) {
            AppUtils.closeFinally(inputStream, th);
            throw th;
        }
        AppUtils.closeFinally(inputStream, null);
        return true;
    }

    /**
     * Pads each Word row up to the widest row's cell count, capped at 20, with empty cells; a
     * table with no rows gets one column and no cells.
     */
    public static PdfPTable convertTable(XWPFTable xWPFTable) {
        // Widest row decides the column count.
        Iterator<XWPFTableRow> rowIterator = xWPFTable.getRows().iterator();
        Integer maxCellCount;
        if (!rowIterator.hasNext()) {
            maxCellCount = null;
        } else {
            maxCellCount = rowIterator.next().getTableCells().size();
            while (rowIterator.hasNext()) {
                Integer cellCount = rowIterator.next().getTableCells().size();
                if (maxCellCount.compareTo(cellCount) < 0) {
                    maxCellCount = cellCount;
                }
            }
        }
        int columnCount = RangesKt.coerceIn(maxCellCount != null ? maxCellCount.intValue() : 1, 1, 20);
        PdfPTable pdfPTable = new PdfPTable(columnCount);
        pdfPTable.setWidthPercentage(100.0f);
        Font font = new Font(Font.FontFamily.HELVETICA, 10.0f);
        Iterator<XWPFTableRow> it = xWPFTable.getRows().iterator();
        while (it.hasNext()) {
            List<XWPFTableCell> tableCells = it.next().getTableCells();
            for (int column = 0; column < columnCount; column++) {
                // getOrNull gives null past the end of a short row, which is shown as empty text.
                XWPFTableCell xWPFTableCell = (XWPFTableCell) CollectionsKt.getOrNull(tableCells, column);
                String text = xWPFTableCell != null ? xWPFTableCell.getText() : null;
                if (text == null) {
                    text = "";
                }
                PdfPCell pdfPCell = new PdfPCell(new Phrase(text, font));
                pdfPCell.setPadding(4.0f);
                pdfPTable.addCell(pdfPCell);
            }
        }
        return pdfPTable;
    }

    /**
     * Returns display text for a spreadsheet cell, and "" for a null cell, a null or unhandled
     * type, or any exception.
     */
    public static String cellToString(Cell cell) {
        if (cell == null) {
            return "";
        }
        try {
            CellType cellType = cell.getCellType();
            if (cellType == null) {
                return "";
            }
            String stringCellValue;
            switch (cellType) {
                case STRING:
                    stringCellValue = cell.getStringCellValue();
                    break;
                case BOOLEAN:
                    stringCellValue = String.valueOf(cell.getBooleanCellValue());
                    break;
                case NUMERIC:
                    if (DateUtil.isCellDateFormatted(cell)) {
                        // Dates use Date.toString, not the cell's own display format.
                        stringCellValue = cell.getDateCellValue().toString();
                    } else {
                        // Whole numbers are shown without a decimal part.
                        double numericCellValue = cell.getNumericCellValue();
                        // The cast drops the fraction, so 3.0 prints as "3" while 2.5 fails the
                        // comparison and prints as "2.5".
                        long wholeValue = (long) numericCellValue;
                        stringCellValue = numericCellValue == wholeValue ? String.valueOf(wholeValue) : String.valueOf(numericCellValue);
                    }
                    break;
                case FORMULA:
                    // Formula cells first try the cached string; if that throws, the cached number
                    // is shown with String.valueOf, so 3.0 stays "3.0".
                    try {
                        stringCellValue = cell.getStringCellValue();
                    } catch (Exception e) {
                        stringCellValue = String.valueOf(cell.getNumericCellValue());
                    }
                    break;
                default:
                    stringCellValue = "";
                    break;
            }
            return stringCellValue;
        } catch (Exception unused) {
            return "";
        }
    }
}
