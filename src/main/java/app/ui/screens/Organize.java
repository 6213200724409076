/*
 * Stateless PdfAction variant with one shared INSTANCE; it declares no fields.
 */
package app.ui.screens;

public final class Organize extends PdfAction {
    public static final Organize INSTANCE = new Organize();
}
