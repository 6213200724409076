/*
 * Keeps two composable lambdas as shared static constants, each pairing a fixed integer key and
 * tracked set to false with an existing body, built once at class load.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DialogComposables {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-669812195, false, ScreenLambdas.lambdaIBig);
    public static final ComposableLambda dialogLambda = ComposableLambdaKt.composableLambdaInstance(-270212062, false, DialogLambda.INSTANCE);
}
