package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Composable lambdas built once at class load. Each int is a Compose group key that must stay
 * stable and distinct.
 */
public abstract class SheetLambdas {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1306538205, false, EditorMenuLambdaBodies.sheetLambda1);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1854188277, false, ShareButtonContent2.instance);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(589609570, false, BackIconContent3.instance);
}
