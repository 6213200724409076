/*
 * Declares Export as a PdfAction that carries no state, shared through INSTANCE.
 */
package app.ui.screens;

public final class Export extends PdfAction {
    /**
     * Carries no data, so one shared instance is enough. This class does not override equals.
     */
    public static final Export INSTANCE = new Export();
}
