/*
 * Thirteen ComposableLambda wrappers created together when the class is first loaded and shared
 * through static fields. Each comes from composableLambdaInstance with an integer key, a false
 * flag and a body object. Because the fields are final statics, every caller reads the same
 * wrapper rather than building its own.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewLambdas {
    public static final ComposableLambda closeIconSlot = ComposableLambdaKt.composableLambdaInstance(-430908661, false, CloseIconSlot.INSTANCE);
    /**
     * lambda2, lambda4 and lambda8 take their bodies from PreviewToolbarLambdaBodies, which also
     * supplies two of the fields in DialogLambdas. The remaining ten fields each wrap the instance
     * of a separate class.
     */
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1778675154, false, PreviewToolbarLambdaBodies.previewLambda2);
    public static final ComposableLambda convertScreenIconLambda = ComposableLambdaKt.composableLambdaInstance(1692481327, false, ConvertScreenIconLambda.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1823506601, false, PreviewToolbarLambdaBodies.previewLambda4);
    public static final ComposableLambda descriptionIconLambda = ComposableLambdaKt.composableLambdaInstance(1063249944, false, DescriptionIconLambda.instance);
    public static final ComposableLambda selectImagesButtonContent = ComposableLambdaKt.composableLambdaInstance(-2080314177, false, SelectImagesButtonContent.INSTANCE);
    /**
     * The wrapped class is CloseIconLambda2, not the CloseIconSlot used by closeIconSlot above.
     */
    public static final ComposableLambda closeIconLambda = ComposableLambdaKt.composableLambdaInstance(880946348, false, CloseIconLambda2.instance);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-824020924, false, PreviewToolbarLambdaBodies.previewLambda8);
    public static final ComposableLambda pdfExtensionLabel = ComposableLambdaKt.composableLambdaInstance(-1669491359, false, PdfExtensionLabel.instance);
    public static final ComposableLambda convertButtonContent = ComposableLambdaKt.composableLambdaInstance(1219069082, false, ConvertButtonContent.INSTANCE);
    public static final ComposableLambda convertScreenNoticeLambda = ComposableLambdaKt.composableLambdaInstance(1378047872, false, ConvertScreenNoticeLambda.INSTANCE);
    public static final ComposableLambda convertCardLambda = ComposableLambdaKt.composableLambdaInstance(-397663429, false, ConvertCardLambda.instance);
    public static final ComposableLambda openDocumentButtonContent = ComposableLambdaKt.composableLambdaInstance(419404852, false, OpenDocumentButtonContent.instance);
}
