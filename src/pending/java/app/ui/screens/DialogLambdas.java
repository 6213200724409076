/*
 * Holds thirteen shared ComposableLambda wrappers, each created once when the class is first
 * loaded. Each wrapper is built by passing a body object defined elsewhere to
 * ComposableLambdaKt.composableLambdaInstance. Callers read these static fields instead of
 * wrapping the bodies again, so every read of a field returns the same instance. The leading
 * integer of each call is the key Compose stores with that lambda, and the false second argument
 * is the same for every field.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DialogLambdas {
    /**
     * The first three bodies come from DialogHomeLambdaBodies, and lambda9 and lambda11 come from
     * PreviewToolbarLambdaBodies. Every other field wraps the single instance of its own class.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1989959305, false, DialogHomeLambdaBodies.dialogLambda1);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-2144144864, false, DialogHomeLambdaBodies.dialogLambda2);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-28613393, false, DialogHomeLambdaBodies.dialogLambda3);
    public static final ComposableLambda confirmReplaceLabel = ComposableLambdaKt.composableLambdaInstance(-142068428, false, ConfirmReplaceLabel.instance);
    public static final ComposableLambda searchReplaceBackIcon = ComposableLambdaKt.composableLambdaInstance(494711740, false, SearchReplaceBackIcon.instance);
    public static final ComposableLambda selectPdfButtonContent = ComposableLambdaKt.composableLambdaInstance(2023913998, false, SelectPdfButtonContent.INSTANCE);
    public static final ComposableLambda swapIconLambda = ComposableLambdaKt.composableLambdaInstance(1840676959, false, SwapIconLambda.instance);
    public static final ComposableLambda searchReplaceClearIcon = ComposableLambdaKt.composableLambdaInstance(-153529928, false, SearchReplaceClearIcon.INSTANCE);
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(-407060069, false, PreviewToolbarLambdaBodies.dialogLambda9);
    public static final ComposableLambda searchReplaceSearchIcon = ComposableLambdaKt.composableLambdaInstance(-1540884135, false, SearchReplaceSearchIcon.instance);
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(-1261363219, false, PreviewToolbarLambdaBodies.dialogLambda11);
    public static final ComposableLambda findReplaceIconContent = ComposableLambdaKt.composableLambdaInstance(1415621291, false, FindReplaceIconContent.instance);
    public static final ComposableLambda replaceAllButtonLabel = ComposableLambdaKt.composableLambdaInstance(-1952199101, false, ReplaceAllButtonLabel.instance);
}
