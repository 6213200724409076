/*
 * Holds five composable lambdas as static constants, created once when the class is loaded. Four
 * wrap singleton INSTANCE bodies, while lambda4 wraps the PreviewLambdaTwo.lambdaP field, so
 * loading this class also loads PreviewLambdaTwo.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ToolbarComposables {
    public static final ComposableLambda translateCloseIcon = ComposableLambdaKt.composableLambdaInstance(1200861772, false, TranslateCloseIcon.INSTANCE);
    public static final ComposableLambda copyLabelContent = ComposableLambdaKt.composableLambdaInstance(-126484304, false, CopyLabelContent.INSTANCE);
    public static final ComposableLambda translateButtonContent = ComposableLambdaKt.composableLambdaInstance(-1163312526, false, TranslateButtonContent.INSTANCE);
    /**
     * The 4 only marks its fourth position in this list and ties it to no other field named
     * lambda4.
     */
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-874587727, false, PreviewLambdaTwo.lambdaP);
    public static final ComposableLambda searchIconLambda = ComposableLambdaKt.composableLambdaInstance(1735526555, false, SearchIconLambda.INSTANCE);
}
