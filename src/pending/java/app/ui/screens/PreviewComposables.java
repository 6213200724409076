/*
 * Collects twenty-six composable lambdas as static constants, so callers share one instance of
 * each instead of building them per use. Every field wraps an existing body with
 * ComposableLambdaKt.composableLambdaInstance, passing a fixed integer key and tracked as false.
 * The bodies come from three kinds of source: named singletons such as ProcessingItemContent,
 * fields of PreviewLambdas, and fields of PreviewLambdaTwo.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewComposables {
    /**
     * The number in each lambdaN name matches that field's position in this list, counting the
     * named fields too, and says nothing about what it draws; follow the body reference to find
     * that.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-941440917, false, PreviewLambdas.lambdaK);
    /**
     * PreviewLambdaOne.INSTANCE is a singleton body, unlike the PreviewLambdaTwo entries nearby,
     * which are separate fields of one holder.
     */
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-2091436644, false, PreviewLambdaOne.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-541272681, false, PreviewLambdaTwo.lambdaM);
    public static final ComposableLambda processingItemContent = ComposableLambdaKt.composableLambdaInstance(-1197604197, false, ProcessingItemContent.INSTANCE);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(1207338982, false, PreviewLambdaTwo.lambdaN);
    public static final ComposableLambda shareButtonContent = ComposableLambdaKt.composableLambdaInstance(1536119676, false, ShareButtonContent.INSTANCE);
    public static final ComposableLambda cloudButtonContent = ComposableLambdaKt.composableLambdaInstance(-2088457474, false, CloudButtonContent.INSTANCE);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-633636637, false, PreviewLambdas.lambdaR);
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(-1208532150, false, PreviewLambdas.lambdaT);
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(651706142, false, PreviewLambdas.lambdaL);
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(-1901761171, false, PreviewLambdas.lambdaM);
    /**
     * rotateIconContent and splitIconContent sit among the numbered fields but wrap their own
     * singletons rather than members of PreviewLambdas or PreviewLambdaTwo.
     */
    public static final ComposableLambda rotateIconContent = ComposableLambdaKt.composableLambdaInstance(-1419661583, false, RotateIconContent.INSTANCE);
    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(-2060747726, false, PreviewLambdaTwo.lambdaE);
    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(-1762073355, false, PreviewLambdas.lambdaN);
    public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(353951814, false, PreviewLambdas.lambdaP);
    public static final ComposableLambda splitIconContent = ComposableLambdaKt.composableLambdaInstance(212140098, false, SplitIconContent.INSTANCE);
    public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(1334419297, false, PreviewLambdaTwo.lambdaF);
    public static final ComposableLambda lambda18 = ComposableLambdaKt.composableLambdaInstance(2112043660, false, PreviewLambdaTwo.lambdaG);
    public static final ComposableLambda lambda19 = ComposableLambdaKt.composableLambdaInstance(-703637579, false, PreviewLambdaTwo.lambdaH);
    public static final ComposableLambda lambda20 = ComposableLambdaKt.composableLambdaInstance(-550175201, false, PreviewLambdas.lambdaQ);
    /**
     * lockIconContent, lockIcon and lockIconLambda wrap three different singletons under three
     * different keys, so they are separate lambdas rather than aliases of one another.
     */
    public static final ComposableLambda lockIconContent = ComposableLambdaKt.composableLambdaInstance(937010715, false, LockIconContent.INSTANCE);
    public static final ComposableLambda lambda22 = ComposableLambdaKt.composableLambdaInstance(2016552762, false, PreviewLambdaTwo.lambdaJ);
    public static final ComposableLambda lambda23 = ComposableLambdaKt.composableLambdaInstance(-769567131, false, PreviewLambdaTwo.lambdaK);
    public static final ComposableLambda lockIcon = ComposableLambdaKt.composableLambdaInstance(-1280579290, false, LockIcon.INSTANCE);
    public static final ComposableLambda lambda25 = ComposableLambdaKt.composableLambdaInstance(1740592974, false, PreviewLambdaTwo.lambdaL);
    /**
     * As the last initialiser, this field is set only after every field above has been built,
     * because static fields initialise in declaration order.
     */
    public static final ComposableLambda lockIconLambda = ComposableLambdaKt.composableLambdaInstance(284179919, false, LockIconLambda.INSTANCE);
}
