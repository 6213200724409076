/*
 * Declares MarkdownEditor as a PdfAction with no state, reached through INSTANCE.
 */
package app.ui.screens;

public final class MarkdownEditor extends PdfAction {
    /**
     * Stateless action, so one shared instance serves every use.
     */
    public static final MarkdownEditor INSTANCE = new MarkdownEditor();
}
