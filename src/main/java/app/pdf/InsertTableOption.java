/*
 * Declares one shared ActivationInfo instance, INSTANCE, with no state of its own.
 */
package app.pdf;

public final class InsertTableOption extends ActivationInfo {
    public static final InsertTableOption INSTANCE = new InsertTableOption();
}
