/*
 * Keeps four composable lambdas as static constants, each built once at class load by pairing a
 * singleton INSTANCE body with a fixed integer key and tracked set to false. Being abstract with
 * only static members, the class serves purely as a holder.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ViewerIconLambdas {
    public static final ComposableLambda viewerBackIcon = ComposableLambdaKt.composableLambdaInstance(196237644, false, ViewerBackIcon.INSTANCE);
    public static final ComposableLambda editIconContent = ComposableLambdaKt.composableLambdaInstance(-758393186, false, EditIconContent.INSTANCE);
    public static final ComposableLambda navigateBackIcon = ComposableLambdaKt.composableLambdaInstance(647797165, false, NavigateBackIcon.INSTANCE);
    public static final ComposableLambda navigateNextIconLambda = ComposableLambdaKt.composableLambdaInstance(-1762035114, false, NavigateNextIconLambda.INSTANCE);
}
