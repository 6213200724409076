package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Each lambda is created once when this class loads, and reading ComposableSingletonsH initializes
 * that class first.
 */
public abstract class OcrComposables {
    public static final ComposableLambda lambdaOne = ComposableLambdaKt.composableLambdaInstance(-2052887232, false, OcrTitleText.instance);
    public static final ComposableLambda lambdaTwo = ComposableLambdaKt.composableLambdaInstance(314558081, false, BackIconLambda.INSTANCE);
    public static final ComposableLambda lambdaThree = ComposableLambdaKt.composableLambdaInstance(-384552034, false, OcrLocalNoticeLambda.instance);
    public static final ComposableLambda lambdaFour = ComposableLambdaKt.composableLambdaInstance(715780058, false, ChooseFileLabel.instance);
    public static final ComposableLambda lambdaFive = ComposableLambdaKt.composableLambdaInstance(-1315995816, false, ComposableSingletonsH.lambdaEight);
    public static final ComposableLambda lambdaSix = ComposableLambdaKt.composableLambdaInstance(-1404815035, false, ExportButtonContent2.instance);
}
