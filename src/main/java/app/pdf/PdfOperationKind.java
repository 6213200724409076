/*
 * Defines three shared VerifyResult constants, NONE, INVALID and ERROR, which carry no fields of
 * their own.
 */
package app.pdf;

public final class PdfOperationKind extends VerifyResult {
    public static final PdfOperationKind NONE = new PdfOperationKind();
    public static final PdfOperationKind INVALID = new PdfOperationKind();
    public static final PdfOperationKind ERROR = new PdfOperationKind();
}
