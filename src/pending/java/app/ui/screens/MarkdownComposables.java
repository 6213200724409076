/*
 * Holds the Markdown screen's fixed composable lambdas as static fields, each a ComposableLambda
 * with its own key wrapping a lambda object from another class. Several wrap entries of
 * ComposableSingletonsG and ComposableSingletonsH instead of an object of their own. All are built
 * in declaration order on first access, and the same instances are reused afterwards.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Each composable lambda is created once when this class loads and is then reused on every
 * recomposition instead of being allocated again.
 */
public abstract class MarkdownComposables {
    /**
     * Compose identifies each lambda group by its integer key, so keys must not change between
     * builds that share state.
     */
    public static final ComposableLambda markdownTitleText = ComposableLambdaKt.composableLambdaInstance(-1367321509, false, MarkdownTitleText.instance);
    /**
     * Each named field wraps the object of the matching class on the right; that object decides
     * what is drawn.
     */
    public static final ComposableLambda backIconLabel = ComposableLambdaKt.composableLambdaInstance(-2140158180, false, BackIconLabel.instance);
    public static final ComposableLambda markdownMoreVertIcon = ComposableLambdaKt.composableLambdaInstance(-1316508700, false, MarkdownMoreVertIcon.INSTANCE);
    /**
     * Referencing another holder's field initializes that holder first, during this class's own
     * static setup.
     */
    public static final ComposableLambda lambdaFour = ComposableLambdaKt.composableLambdaInstance(-580928429, false, ComposableSingletonsG.lambdaFour);
    public static final ComposableLambda markdownFileOpenIconLambda = ComposableLambdaKt.composableLambdaInstance(1058249494, false, MarkdownFileOpenIconLambda.instance);
    /**
     * The numbers in these field names do not follow the wrapped ones: lambdaSix wraps
     * ComposableSingletonsG.lambdaFive, lambdaEight lambdaSix, lambdaTen lambdaTwo and
     * lambdaTwelve lambdaThree, so trace by the right-hand side.
     */
    public static final ComposableLambda lambdaSix = ComposableLambdaKt.composableLambdaInstance(-2064429366, false, ComposableSingletonsG.lambdaFive);
    public static final ComposableLambda saveIconLambda = ComposableLambdaKt.composableLambdaInstance(1227524301, false, SaveIconLambda.INSTANCE);
    public static final ComposableLambda lambdaEight = ComposableLambdaKt.composableLambdaInstance(2116927435, false, ComposableSingletonsG.lambdaSix);
    public static final ComposableLambda closeButtonLambda = ComposableLambdaKt.composableLambdaInstance(1113913806, false, CloseButtonLambda.instance);
    public static final ComposableLambda lambdaTen = ComposableLambdaKt.composableLambdaInstance(2003316940, false, ComposableSingletonsG.lambdaTwo);
    public static final ComposableLambda markdownCodeIconLambda = ComposableLambdaKt.composableLambdaInstance(1000303311, false, MarkdownCodeIconLambda.instance);
    public static final ComposableLambda lambdaTwelve = ComposableLambdaKt.composableLambdaInstance(-357120025, false, ComposableSingletonsG.lambdaThree);
    /**
     * Only lambdaThirteen and lambdaFourteen come from ComposableSingletonsH, so reading them
     * initializes that holder too.
     */
    public static final ComposableLambda lambdaThirteen = ComposableLambdaKt.composableLambdaInstance(1885065105, false, ComposableSingletonsH.lambdaOne);
    public static final ComposableLambda lambdaFourteen = ComposableLambdaKt.composableLambdaInstance(-1462864305, false, ComposableSingletonsH.lambdaTwo);
}
