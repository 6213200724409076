/*
 * Holds the home screen's fixed composable lambdas as static fields, each wrapping a lambda object
 * from another class in a ComposableLambda with its own integer key. As static finals they are all
 * built, in declaration order, on first access to HomeComposables. Call sites then pass the same
 * instance every time, so Compose sees an unchanged lambda on each recomposition.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Each lambda is created once when this class loads and is then reused across recompositions.
 */
public abstract class HomeComposables {
    /**
     * Compose identifies each lambda group by its integer key; false marks the lambda as not
     * tracked.
     */
    public static final ComposableLambda lambdaOne = ComposableLambdaKt.composableLambdaInstance(-899235635, false, ComposableSingletonsG.lambdaOne);
    /**
     * Each field wraps the lambda object named on the right; that object, not the field name,
     * decides what is drawn.
     */
    public static final ComposableLambda folderIconLambda = ComposableLambdaKt.composableLambdaInstance(-1033818324, false, FolderIconLambda.instance);
    public static final ComposableLambda homeProBadge = ComposableLambdaKt.composableLambdaInstance(-1093578876, false, HomeProBadge.instance);
    public static final ComposableLambda homeHeaderContent = ComposableLambdaKt.composableLambdaInstance(1515321955, false, HomeHeaderContent.instance);
    public static final ComposableLambda homeSurfaceItemContent = ComposableLambdaKt.composableLambdaInstance(1284071853, false, HomeSurfaceItemContent.instance);
    /**
     * homeSpacerItem wraps LicensedBadgeItem.instance, so what it draws comes from
     * LicensedBadgeItem.
     */
    public static final ComposableLambda homeSpacerItem = ComposableLambdaKt.composableLambdaInstance(2067630463, false, LicensedBadgeItem.instance);
    /**
     * HomeToolsHeaderItem, HomeFormatChipsItem and ActivateButtonLabel expose their object as
     * INSTANCE; the others use instance.
     */
    public static final ComposableLambda homeToolsHeaderItem = ComposableLambdaKt.composableLambdaInstance(388187108, false, HomeToolsHeaderItem.INSTANCE);
    public static final ComposableLambda documentsHeaderItem = ComposableLambdaKt.composableLambdaInstance(160966118, false, DocumentsHeaderItem.instance);
    public static final ComposableLambda homeFormatChipsItem = ComposableLambdaKt.composableLambdaInstance(47355623, false, HomeFormatChipsItem.INSTANCE);
    /**
     * This entry reads the field emptyStateItem, not an instance field like the others.
     */
    public static final ComposableLambda emptyRecentsItem = ComposableLambdaKt.composableLambdaInstance(1954019968, false, EmptyRecentsItem.emptyStateItem);
    /**
     * Each wrapped object is read once here, so the value its static field holds when
     * HomeComposables initializes is the one used for the life of the process.
     */
    public static final ComposableLambda recentsHeaderItem = ComposableLambdaKt.composableLambdaInstance(-1499232631, false, RecentsHeaderItem.instance);
    public static final ComposableLambda exportButtonLambda = ComposableLambdaKt.composableLambdaInstance(-66254872, false, ExportButtonLambda.instance);
    public static final ComposableLambda activateButtonLabel = ComposableLambdaKt.composableLambdaInstance(-1536523464, false, ActivateButtonLabel.INSTANCE);
    public static final ComposableLambda licenseBadgeContent = ComposableLambdaKt.composableLambdaInstance(-605774871, false, LicenseBadgeContent.instance);
}
