/*
 * Holds ten shared composable lambdas that callers read as static fields. Five wrap singleton
 * instances of their own classes, and five wrap bodies kept in PreviewToolbarLambdaBodies. The
 * first read of any field runs the static initializer, which builds all ten in declaration order.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Composable lambdas created once at class load. The first argument is the Compose group key for
 * each lambda and must stay stable and unique. false creates them untracked. lambda5 to lambda9
 * reuse bodies held in PreviewToolbarLambdaBodies.
 */
public abstract class ToolbarLambdas {
    public static final ComposableLambda closeIcon = ComposableLambdaKt.composableLambdaInstance(1237195680, false, CloseIcon.instance);
    public static final ComposableLambda insertImageButtonContent = ComposableLambdaKt.composableLambdaInstance(-1439751891, false, InsertImageButtonContent.instance);
    public static final ComposableLambda imagePickerPlaceholder = ComposableLambdaKt.composableLambdaInstance(-1472845374, false, ImagePickerPlaceholder.instance);
    public static final ComposableLambda changeImageIconLambda = ComposableLambdaKt.composableLambdaInstance(-1219352706, false, ChangeImageIconLambda.INSTANCE);
    /**
     * Building this field reads PreviewToolbarLambdaBodies.toolbarLambda5, so that class is
     * initialized before this one finishes; the same holds for lambda6 to lambda9.
     */
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(1747466787, false, PreviewToolbarLambdaBodies.toolbarLambda5);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(1170289370, false, PreviewToolbarLambdaBodies.toolbarLambda6);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-949642287, false, PreviewToolbarLambdaBodies.toolbarLambda7);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-1760232687, false, PreviewToolbarLambdaBodies.toolbarLambda8);
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(1094910536, false, PreviewToolbarLambdaBodies.toolbarLambda9);
    /**
     * A new lambda added here needs a fresh key that no other field in this class uses.
     */
    public static final ComposableLambda insertImageHintContent = ComposableLambdaKt.composableLambdaInstance(1559923703, false, InsertImageHintContent.INSTANCE);
}
