package app.pdf;

public final class MergePdfOption extends ActivationInfo {
    public static final MergePdfOption INSTANCE = new MergePdfOption();
}
