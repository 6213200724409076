/*
 * Six ComposableLambda wrappers, built once at class load with composableLambdaInstance and shared
 * through static fields, so each read gives the same object.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MenuLambdas {
    /**
     * lambda1, lambda2 and lambda5 wrap bodies held in EditorMenuLambdaBodies. The three named
     * fields wrap single instances of their own classes.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(649512632, false, EditorMenuLambdaBodies.menuLambda1);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-543872212, false, EditorMenuLambdaBodies.menuLambda2);
    public static final ComposableLambda formFillCloseIcon = ComposableLambdaKt.composableLambdaInstance(-693116139, false, FormFillCloseIcon.instance);
    public static final ComposableLambda formFillInfoLambda = ComposableLambdaKt.composableLambdaInstance(1012579874, false, FormFillInfoLambda.instance);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(941904432, false, EditorMenuLambdaBodies.menuLambda5);
    public static final ComposableLambda formFillPlaceholderLambda = ComposableLambdaKt.composableLambdaInstance(-626837951, false, FormFillPlaceholderLambda.instance);
}
