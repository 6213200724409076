/*
 * Maps a file extension or a MIME type to one of six document kinds, with UNKNOWN for anything
 * unmatched. The extension lookup lower-cases its input and switches on the string's hash to a
 * small code. It confirms each hit with equals, then switches on that code to pick the kind. The
 * MIME lookup matches the Office and PDF types exactly and falls back to the image/ prefix. The
 * extension lookup needs a non-null argument, while the MIME lookup accepts null.
 */
package app.model;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * A document's kind, told by its MIME type or its extension. The order is relied on: WORD is 1 and
 * EXCEL is 2.
 */
public enum DocumentFormat {
    /**
     * UNKNOWN is the result for every unmatched input of both lookups.
     */
    PDF, WORD, EXCEL, POWERPOINT, IMAGE, UNKNOWN;

    /**
     * Works in two steps so that several extensions can share one kind: "docx" hashes to 3088960,
     * equals confirms it, match becomes 7, and the second switch returns WORD.
     */
    public static DocumentFormat fileTypeFromExtension(String extension) {
        // Holds the per-extension code; 65535, the largest char value, stands for no match.
        char match;
        // Locale.ROOT keeps the match independent of the device locale, so "PDF" and "pdf" both
        // give PDF. A null extension throws here.
        String lowerCase = extension.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // Cases are String.hashCode values, e.g. "pdf" gives 112·961 + 100·31 + 102 = 110834;
        // equals rejects other strings with the same hash, leaving 65535.
        switch (lowerCase.hashCode()) {
            // Each case compares the hash first and then the exact string; "jpg" and "jpeg" get
            // separate codes here and meet again as IMAGE below.
            case 97669:
                if (lowerCase.equals("bmp")) {
                    match = 0;
                    break;
                } else {
                    match = 65535;
                    break;
                }
            case 99640:
                if (lowerCase.equals("doc")) {
                    match = 1;
                    break;
                } else {
                    match = 65535;
                    break;
                }
            case 105441:
                if (lowerCase.equals("jpg")) {
                    match = 2;
                    break;
                } else {
                    match = 65535;
                    break;
                }
            case 110834:
                if (lowerCase.equals("pdf")) {
                    match = 3;
                    break;
                } else {
                    match = 65535;
                    break;
                }
            case 111145:
                if (lowerCase.equals("png")) {
                    match = 4;
                    break;
                } else {
                    match = 65535;
                    break;
                }
            case 111220:
                if (lowerCase.equals("ppt")) {
                    match = 5;
                    break;
                } else {
                    match = 65535;
                    break;
                }
            case 118783:
                if (lowerCase.equals("xls")) {
                    match = 6;
                    break;
                } else {
                    match = 65535;
                    break;
                }
            case 3088960:
                if (lowerCase.equals("docx")) {
                    match = 7;
                    break;
                } else {
                    match = 65535;
                    break;
                }
            case 3268712:
                if (lowerCase.equals("jpeg")) {
                    match = '\b';
                    break;
                } else {
                    match = 65535;
                    break;
                }
            case 3447940:
                if (lowerCase.equals("pptx")) {
                    match = '\t';
                    break;
                } else {
                    match = 65535;
                    break;
                }
            case 3645340:
                if (lowerCase.equals("webp")) {
                    match = '\n';
                    break;
                } else {
                    match = 65535;
                    break;
                }
            case 3682393:
                if (lowerCase.equals("xlsx")) {
                    match = 11;
                    break;
                } else {
                    match = 65535;
                    break;
                }
            // Any other extension, such as "gif" or "txt", gives 65535 and so counts as UNKNOWN.
            default:
                match = 65535;
                break;
        }
        // Char literals are small codes: '\b' is 8 (jpeg), '\t' 9 (pptx), '\n' 10 (webp). Only the
        // bare extension matches, so ".pdf" yields UNKNOWN.
        switch (match) {
            // Codes 0, 2, 4, 8 and 10 belong to bmp, jpg, png, jpeg and webp.
            case 0:
            case 2:
            case 4:
            case '\b':
            case '\n':
                return DocumentFormat.IMAGE;
            case 1:
            case 7:
                return DocumentFormat.WORD;
            case 3:
                return DocumentFormat.PDF;
            case 5:
            case '\t':
                return DocumentFormat.POWERPOINT;
            case 6:
            case 11:
                return DocumentFormat.EXCEL;
            // 65535 and any code without a case return UNKNOWN.
            default:
                return DocumentFormat.UNKNOWN;
        }
    }

    /**
     * The string switch is case-sensitive: "APPLICATION/PDF" misses every case and falls to the
     * "image/" check.
     */
    public static DocumentFormat fileTypeFromMimeType(String mimeType) {
        // The switch runs only on a non-null type, because a Java string switch on null throws.
        if (mimeType != null) {
            // "application/vnd.ms-excel" returns EXCEL here, while "image/png" misses every case
            // and breaks out to the prefix check below.
            switch (mimeType) {
                case "application/msword":
                case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                    return DocumentFormat.WORD;
                case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                case "application/vnd.ms-powerpoint":
                    return DocumentFormat.POWERPOINT;
                case "application/pdf":
                    return DocumentFormat.PDF;
                case "application/vnd.ms-excel":
                case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                    return DocumentFormat.EXCEL;
                default:
                    break;
            }
        }
        // A null mime type returns UNKNOWN without reaching the "image/" check.
        return (mimeType == null || !StringsKt.startsWith(mimeType, "image/", false)) ? DocumentFormat.UNKNOWN : DocumentFormat.IMAGE;
    }
}
