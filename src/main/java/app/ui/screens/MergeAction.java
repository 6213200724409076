package app.ui.screens;

public final class MergeAction extends PdfAction {
    /**
     * Holds no data, so one shared instance serves. This class does not override equals.
     */
    public static final MergeAction INSTANCE = new MergeAction();
}
