/*
 * Keeps the text tool's composable lambdas as static final fields, each a body wrapped once under
 * its own key. Most bodies are singleton objects; four are fields of ComposableSingletonsJ and
 * ComposableSingletonsK, wrapped again here.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Each lambda is created once when this class loads and is then reused across recompositions.
 */
public abstract class TextToolComposables {
    /**
     * Compose identifies each lambda group by its integer key; false marks the lambda as not
     * tracked.
     */
    public static final ComposableLambda textToolCloseIcon = ComposableLambdaKt.composableLambdaInstance(-1696929633, false, TextToolCloseIcon.INSTANCE);
    /**
     * Reading ComposableSingletonsJ here initializes that class first.
     */
    public static final ComposableLambda lambdaTwo = ComposableLambdaKt.composableLambdaInstance(853178754, false, ComposableSingletonsJ.lambdaTwo);
    /**
     * SearchIconContent and TextToolSearchIcon are distinct bodies with distinct keys, so this
     * field and textToolSearchIcon are not interchangeable.
     */
    public static final ComposableLambda searchIconContent = ComposableLambdaKt.composableLambdaInstance(454465987, false, SearchIconContent.INSTANCE);
    /**
     * Field and source names are offset: lambdaFour wraps lambdaThree and lambdaSeven wraps
     * lambdaFour, so match fields by their right-hand side.
     */
    public static final ComposableLambda lambdaFour = ComposableLambdaKt.composableLambdaInstance(1135092715, false, ComposableSingletonsJ.lambdaThree);
    public static final ComposableLambda textToolIconContent = ComposableLambdaKt.composableLambdaInstance(224212972, false, TextToolIconContent.instance);
    public static final ComposableLambda clearIconLambda = ComposableLambdaKt.composableLambdaInstance(759954608, false, ClearIconLambda.INSTANCE);
    public static final ComposableLambda lambdaSeven = ComposableLambdaKt.composableLambdaInstance(-1636633168, false, ComposableSingletonsJ.lambdaFour);
    public static final ComposableLambda textToolSearchIcon = ComposableLambdaKt.composableLambdaInstance(-2108630577, false, TextToolSearchIcon.instance);
    /**
     * Only this field reads ComposableSingletonsK, so that class initializes when this class
     * reaches this field.
     */
    public static final ComposableLambda lambdaNine = ComposableLambdaKt.composableLambdaInstance(1790622567, false, ComposableSingletonsK.lambdaTen);
    public static final ComposableLambda saveTxtButtonLambda = ComposableLambdaKt.composableLambdaInstance(-867869897, false, SaveTxtButtonLambda.instance);
    /**
     * The share body is read through INSTANCE, while the save body above is read through instance.
     */
    public static final ComposableLambda shareButtonLambda = ComposableLambdaKt.composableLambdaInstance(553029742, false, ShareButtonLambda.INSTANCE);
}
