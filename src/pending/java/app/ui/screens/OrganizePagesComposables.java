/*
 * Five static composable lambdas for page organizing: three wrap icon singleton objects and two
 * wrap lambdaABig and lambdaBBig from EditorLambdas.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Editor composable singletons, built once at class load and reused on every recomposition. Each
 * key must stay unique and unchanged.
 */
public abstract class OrganizePagesComposables {
    public static final ComposableLambda organizePagesCloseIcon = ComposableLambdaKt.composableLambdaInstance(679353676, false, OrganizePagesCloseIcon.INSTANCE);
    /**
     * Reading EditorLambdas here initializes that class before this field is assigned.
     */
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1871766767, false, EditorLambdas.lambdaABig);
    public static final ComposableLambda deleteIconContent = ComposableLambdaKt.composableLambdaInstance(2093678448, false, DeleteIconContent.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(623616920, false, EditorLambdas.lambdaBBig);
    /**
     * SwapVerticalIconContent is read through INSTANCE, like the other icon objects in this class.
     */
    public static final ComposableLambda swapVerticalIconContent = ComposableLambdaKt.composableLambdaInstance(-867622439, false, SwapVerticalIconContent.INSTANCE);
}
