/*
 * Gathers nine composable lambdas as shared static constants, created once when the class is first
 * loaded and reused afterwards. Each one wraps an existing body with a fixed integer key and
 * tracked set to false. The body is either a singleton INSTANCE or a field of another holder.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CanvasComposables {
    /**
     * Static fields initialise top to bottom, so first access here also loads ScreenLambdas,
     * PreviewLambdas, EditorLambdas and each named INSTANCE holder, and an exception in any of
     * them fails this class's initialisation.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1344116480, false, ScreenLambdas.lambdaKBig);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1294026959, false, PreviewLambdas.lambdaB);
    public static final ComposableLambda scannerCheckIconLambda = ComposableLambdaKt.composableLambdaInstance(-837559213, false, ScannerCheckIconLambda.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(128003604, false, EditorLambdas.lambdaHBig);
    public static final ComposableLambda scannerIconComposable = ComposableLambdaKt.composableLambdaInstance(-882596577, false, ScannerIconComposable.INSTANCE);
    public static final ComposableLambda scannerGalleryButtonContent = ComposableLambdaKt.composableLambdaInstance(-850250743, false, ScannerGalleryButtonContent.INSTANCE);
    public static final ComposableLambda takePhotoButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1345613173, false, TakePhotoButtonLambda.INSTANCE);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-1227224965, false, PreviewLambdas.lambdaC);
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(-469068714, false, PreviewLambdas.lambdaD);
}
