/*
 * Exposes one shared PdfDefaults instance, a subclass of ActivationInfo.
 */
package app.pdf;

public final class PdfDefaults extends ActivationInfo {

    public static final PdfDefaults INSTANCE = new PdfDefaults();

}
