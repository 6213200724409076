/*
 * Wraps a fixed set of composable bodies in ComposableLambda objects held as static final fields,
 * each under its own integer key. Some bodies are singleton objects of their own classes. Others
 * are fields already built by ComposableSingletonsH and ComposableSingletonsG, which are wrapped
 * again here under new keys. Screens read these fields instead of creating lambdas during
 * composition.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Each lambda is created once when this class loads and is then reused across recompositions.
 */
public abstract class MergeToolComposables {
    /**
     * Compose identifies each lambda group by its integer key; false marks the lambda as not
     * tracked.
     */
    public static final ComposableLambda mergeToolTitleContent = ComposableLambdaKt.composableLambdaInstance(-337304947, false, MergeToolTitleContent.instance);
    /**
     * ExportButtonLabel.instance is shared, so every reader of this field gets the same label
     * body.
     */
    public static final ComposableLambda exportButtonLabel = ComposableLambdaKt.composableLambdaInstance(1890039310, false, ExportButtonLabel.instance);
    /**
     * Entries taken from ComposableSingletonsH and ComposableSingletonsG make those classes
     * initialize first.
     */
    public static final ComposableLambda lambdaThree = ComposableLambdaKt.composableLambdaInstance(-905287180, false, ComposableSingletonsH.lambdaFour);
    public static final ComposableLambda viewMergedButtonContent = ComposableLambdaKt.composableLambdaInstance(-1318674658, false, ViewMergedButtonContent.instance);
    public static final ComposableLambda saveButtonContent = ComposableLambdaKt.composableLambdaInstance(-1270214526, false, SaveButtonContent.instance);
    /**
     * The field names here do not follow the source fields: lambdaSix wraps lambdaFive,
     * lambdaSeven wraps lambdaSix and lambdaEleven wraps lambdaThree, so match them by the
     * right-hand side.
     */
    public static final ComposableLambda lambdaSix = ComposableLambdaKt.composableLambdaInstance(1870247684, false, ComposableSingletonsH.lambdaFive);
    public static final ComposableLambda lambdaSeven = ComposableLambdaKt.composableLambdaInstance(2134150538, false, ComposableSingletonsH.lambdaSix);
    public static final ComposableLambda lambdaEight = ComposableLambdaKt.composableLambdaInstance(-357665336, false, ComposableSingletonsH.lambdaSeven);
    public static final ComposableLambda lambdaNine = ComposableLambdaKt.composableLambdaInstance(-161522205, false, ComposableSingletonsG.lambdaEight);
    public static final ComposableLambda lambdaTen = ComposableLambdaKt.composableLambdaInstance(-90731580, false, ComposableSingletonsG.lambdaSeven);
    public static final ComposableLambda lambdaEleven = ComposableLambdaKt.composableLambdaInstance(627503405, false, ComposableSingletonsH.lambdaThree);
    /**
     * The companion getter is called once during class load, so the body captured is the instance
     * the companion holds at that moment.
     */
    public static final ComposableLambda closeIconLambda = ComposableLambdaKt.composableLambdaInstance(-1009666343, false, CloseIconLambda.Companion.getINSTANCE());
}
