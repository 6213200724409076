/*
 * Holds the signing tool's composable lambdas as static fields; each pairs a body with a fixed
 * key, and all but lambda4 use a singleton object reached through its class's instance or INSTANCE
 * field.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Composable lambdas created once at class load. Each int is the Compose group key for its lambda
 * and must stay stable and unique. lambda4 takes its body from DialogHomeLambdaBodies.
 */
public abstract class SignToolLambdas {
    public static final ComposableLambda signTitleText = ComposableLambdaKt.composableLambdaInstance(1326754800, false, SignTitleText.instance);
    /**
     * SignToolBackIconLambda is its own body, separate from the BackIconLambda used by the OCR
     * fields.
     */
    public static final ComposableLambda signToolBackIconLambda = ComposableLambdaKt.composableLambdaInstance(109033713, false, SignToolBackIconLambda.INSTANCE);
    public static final ComposableLambda pickPdfButtonContent = ComposableLambdaKt.composableLambdaInstance(716790592, false, PickPdfButtonContent.instance);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(809801736, false, DialogHomeLambdaBodies.homeLambda4);
    /**
     * ClearButtonContent is read through INSTANCE, unlike the instance fields around it.
     */
    public static final ComposableLambda clearButtonContent = ComposableLambdaKt.composableLambdaInstance(-2081420125, false, ClearButtonContent.INSTANCE);
    public static final ComposableLambda signToolConfirmButtonLambda = ComposableLambdaKt.composableLambdaInstance(-991295643, false, SignToolConfirmButtonLambda.instance);
}
