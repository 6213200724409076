package app.ui.screens;

public final class Cancel extends PdfAction {
    /**
     * Stateless action, so one shared instance serves every use.
     */
    public static final Cancel INSTANCE = new Cancel();
}
