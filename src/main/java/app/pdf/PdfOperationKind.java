package app.pdf;

import app.support.DetectedType;

/**
 * Fixed kinds; each is a single shared instance created once.
 */
public final class PdfOperationKind extends DetectedType {
    public static final PdfOperationKind NONE = new PdfOperationKind();
    public static final PdfOperationKind INVALID = new PdfOperationKind();
    public static final PdfOperationKind ERROR = new PdfOperationKind();
}
