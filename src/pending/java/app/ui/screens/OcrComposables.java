/*
 * Keeps the OCR screen's composable lambdas as static fields, each a body object wrapped once
 * under its own integer key and not tracked.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Each lambda is created once when this class loads, and reading ComposableSingletonsH initializes
 * that class first.
 */
public abstract class OcrComposables {
    public static final ComposableLambda ocrTitleText = ComposableLambdaKt.composableLambdaInstance(-2052887232, false, OcrTitleText.instance);
    /**
     * BackIconLambda exposes INSTANCE rather than instance, so each line reads the accessor its
     * own class provides.
     */
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(314558081, false, BackIconLambda.INSTANCE);
    public static final ComposableLambda ocrLocalNoticeLambda = ComposableLambdaKt.composableLambdaInstance(-384552034, false, OcrLocalNoticeLambda.instance);
    public static final ComposableLambda chooseFileLabel = ComposableLambdaKt.composableLambdaInstance(715780058, false, ChooseFileLabel.instance);
    /**
     * lambdaFive wraps ComposableSingletonsH.lambdaEight; the two numbers are unrelated.
     */
    public static final ComposableLambda lambdaFive = ComposableLambdaKt.composableLambdaInstance(-1315995816, false, ComposableSingletonsH.lambdaEight);
    public static final ComposableLambda exportButtonContent = ComposableLambdaKt.composableLambdaInstance(-1404815035, false, ExportButtonContent2.instance);
}
