/*
 * Holds four composable lambdas as static constants built once at class load. Three wrap singleton
 * INSTANCE bodies and the fourth wraps ScreenLambdas.lambdaB, each with its own fixed key and
 * tracked set to false.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MenuComposables {
    public static final ComposableLambda compressToolTitleLambda = ComposableLambdaKt.composableLambdaInstance(-69770138, false, CompressToolTitleLambda.INSTANCE);
    public static final ComposableLambda compressToolBackIcon = ComposableLambdaKt.composableLambdaInstance(640278631, false, CompressToolBackIcon.INSTANCE);
    public static final ComposableLambda compressFolderButtonContent = ComposableLambdaKt.composableLambdaInstance(281002934, false, CompressFolderButtonContent.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(986036350, false, ScreenLambdas.lambdaB);
}
