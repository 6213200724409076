/*
 * Collects screen-level composable blocks as static final fields. Each field wraps either a block
 * field from ScreenLambdas or EditorLambdas or a standalone INSTANCE singleton, using
 * ComposableLambdaKt.composableLambdaInstance. Four fields can also be reached through static
 * getters that return the same object. The first read of any field initializes the whole class,
 * and its static reads then initialize ScreenLambdas and EditorLambdas too. Callers need no setup
 * and no call order.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Composable singletons for screen layouts. Each field is initialized once when the class loads
 * and keeps the same instance for the life of the process, so every read returns an identical
 * lambda.
 */
public abstract class ScreenComposables {
    /**
     * The first argument is the composer key. Keep each key unique and never reuse a value when
     * adding a field, or two lambdas could be matched as the same group. false means untracked,
     * which fits a block that is never replaced.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1680550827, false, ScreenLambdas.lambdaG);
    /**
     * A numbered name such as lambda2 gives only the field's position; the block it shows comes
     * from the third argument. ScreenLambdas.lambdaK is a separate field from the lambdaKBig that
     * CanvasComposables wraps.
     */
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-923602857, false, ScreenLambdas.lambdaK);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1169555194, false, ScreenLambdas.lambdaN);
    /**
     * A field named for its content wraps a standalone INSTANCE block rather than a field from
     * ScreenLambdas.
     */
    public static final ComposableLambda inPlaceEditorSaveTitleLambda = ComposableLambdaKt.composableLambdaInstance(-896847510, false, InPlaceEditorSaveTitleLambda.INSTANCE);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-919369601, false, ScreenLambdas.lambdaR);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-1225004130, false, ScreenLambdas.lambdaT);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-1670438419, false, ScreenLambdas.lambdaW);
    public static final ComposableLambda pageSetupTitleComposable = ComposableLambdaKt.composableLambdaInstance(-1344501582, false, PageSetupTitleComposable.INSTANCE);
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(-1530638659, false, ScreenLambdas.lambdaX);
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(-1976072948, false, ScreenLambdas.lambdaH);
    /**
     * The composer matches this wrapper by its key, not by its field name, so a rename keeps the
     * group and a key change does not.
     */
    public static final ComposableLambda insertTableLabel = ComposableLambdaKt.composableLambdaInstance(-1650136111, false, InsertTableLabel.INSTANCE);
    /**
     * lambda12, lambda13, lambda15 and lambda26 reuse EditorLambdas blocks. The other entries use
     * ScreenLambdas or standalone INSTANCE singletons.
     */
    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(-1308757882, false, EditorLambdas.lambdaF);
    /**
     * EditorLambdas.lambdaF and lambdaG are separate fields from the lambdaFBig and lambdaGBig
     * that ButtonComposables wraps.
     */
    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(1509348349, false, EditorLambdas.lambdaG);
    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(1707625290, false, ScreenLambdas.lambdaJ);
    /**
     * EditorLambdas.lambdaH is likewise separate from the lambdaHBig used by CanvasComposables.
     */
    public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(-1499051158, false, EditorLambdas.lambdaH);
    public static final ComposableLambda backIcon = ComposableLambdaKt.composableLambdaInstance(1214822804, false, BackIcon.INSTANCE);
    public static final ComposableLambda configurePageIcon = ComposableLambdaKt.composableLambdaInstance(1221444185, false, ConfigurePageIcon.INSTANCE);
    public static final ComposableLambda undoIcon = ComposableLambdaKt.composableLambdaInstance(-1708809598, false, UndoIcon.INSTANCE);
    /**
     * This field is also returned by getEmptyEditorCardContent, so renaming it means updating that
     * getter.
     */
    public static final ComposableLambda emptyEditorCardContent = ComposableLambdaKt.composableLambdaInstance(1584190293, false, EmptyEditorCardContent.INSTANCE);
    public static final ComposableLambda readOnlyBannerLambda = ComposableLambdaKt.composableLambdaInstance(1924018576, false, ReadOnlyBannerLambda.INSTANCE);
    public static final ComposableLambda selectImageButtonContent = ComposableLambdaKt.composableLambdaInstance(-582734203, false, SelectImageButtonContent.INSTANCE);
    public static final ComposableLambda drawButtonLabel = ComposableLambdaKt.composableLambdaInstance(2064304764, false, DrawButtonLabel.INSTANCE);
    public static final ComposableLambda dragHintContent = ComposableLambdaKt.composableLambdaInstance(1148031062, false, DragHintContent.INSTANCE);
    public static final ComposableLambda tableInsertHint = ComposableLambdaKt.composableLambdaInstance(-1391201320, false, TableInsertHint.INSTANCE);
    public static final ComposableLambda lambda25 = ComposableLambdaKt.composableLambdaInstance(-313724400, false, ScreenLambdas.lambdaL);
    public static final ComposableLambda lambda26 = ComposableLambdaKt.composableLambdaInstance(1950872973, false, EditorLambdas.lambdaJ);
    /**
     * Negative keys are as valid as positive ones; the key only has to stay unique and unchanged.
     */
    public static final ComposableLambda lambda27 = ComposableLambdaKt.composableLambdaInstance(-335855, false, ScreenLambdas.lambdaM);
    public static final ComposableLambda inPlaceHintLambda = ComposableLambdaKt.composableLambdaInstance(364533594, false, InPlaceHintLambda.INSTANCE);
    /**
     * Also returned by getNavigateBeforeIconLambda, and it has its own key, apart from
     * ViewerIconLambdas.navigateBackIcon.
     */
    public static final ComposableLambda navigateBeforeIconLambda = ComposableLambdaKt.composableLambdaInstance(-463787648, false, NavigateBeforeIconLambda.INSTANCE);
    /**
     * Distinct from ViewerIconLambdas.navigateNextIconLambda, which wraps a different INSTANCE
     * under a different key.
     */
    public static final ComposableLambda whiteNavigateNextIconLambda = ComposableLambdaKt.composableLambdaInstance(-2077306185, false, WhiteNavigateNextIconLambda.INSTANCE);
    public static final ComposableLambda lambda31 = ComposableLambdaKt.composableLambdaInstance(470592622, false, ScreenLambdas.lambdaP);
    /**
     * Last field to initialize. A field added below it runs in the same static pass and must take
     * a key not used above.
     */
    public static final ComposableLambda lambda32 = ComposableLambdaKt.composableLambdaInstance(-752604645, false, ScreenLambdas.lambdaQ);

    /**
     * Only emptyEditorCardContent, readOnlyBannerLambda, navigateBeforeIconLambda and
     * whiteNavigateNextIconLambda have getters. Each getter returns the same shared instance as its
     * public field.
     */
    public static ComposableLambda getEmptyEditorCardContent() {
        // Returns the field itself, so code using the getter and code reading the field share one
        // wrapper and one composer key.
        return emptyEditorCardContent;
    }

    public static ComposableLambda getReadOnlyBannerLambda() {
        // Returns the shared readOnlyBannerLambda field, not a copy.
        return readOnlyBannerLambda;
    }

    public static ComposableLambda getNavigateBeforeIconLambda() {
        // Returns the shared navigateBeforeIconLambda field, not a copy.
        return navigateBeforeIconLambda;
    }

    public static ComposableLambda getWhiteNavigateNextIconLambda() {
        // Returns the shared whiteNavigateNextIconLambda field, not a copy.
        return whiteNavigateNextIconLambda;
    }
}
