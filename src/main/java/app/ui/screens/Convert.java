/*
 * Declares Convert as a PdfAction with no state of its own, used through the shared INSTANCE.
 */
package app.ui.screens;

public final class Convert extends PdfAction {
    /**
     * Holds no data, so one shared instance serves. This class does not override equals.
     */
    public static final Convert INSTANCE = new Convert();
}
