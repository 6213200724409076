/*
 * Wraps button content blocks in ComposableLambda objects stored as static final fields that
 * callers read directly. Each wrapper comes from ComposableLambdaKt.composableLambdaInstance with
 * an int key, false for the tracked flag, and either a standalone INSTANCE block or a block field
 * read from EditorLambdas. The class is abstract and has no methods, so its only behaviour is
 * static initialization, which runs in declaration order.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Button composable singletons, each created once at class load and shared across compositions.
 * Keys must stay unique and unchanged.
 */
public abstract class ButtonComposables {
    /**
     * The tracked flag is false because the block here is a fixed INSTANCE that is never replaced.
     */
    public static final ComposableLambda insertImageCloseIcon = ComposableLambdaKt.composableLambdaInstance(-1816748872, false, InsertImageCloseIcon.INSTANCE);
    /**
     * lambda2 to lambda6 wrap blocks held in EditorLambdas, so changing those fields changes these
     * buttons too.
     */
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(366192441, false, EditorLambdas.lambdaCBig);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1988678690, false, EditorLambdas.lambdaDBig);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1178297118, false, EditorLambdas.lambdaEBig);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-1042140277, false, EditorLambdas.lambdaFBig);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(1422393926, false, EditorLambdas.lambdaGBig);
    public static final ComposableLambda addAreaButtonLabel = ComposableLambdaKt.composableLambdaInstance(-873139577, false, AddAreaButtonLabel.INSTANCE);
    public static final ComposableLambda redactHintTextLambda = ComposableLambdaKt.composableLambdaInstance(1374625252, false, RedactHintTextLambda.INSTANCE);
    public static final ComposableLambda redactScreenSurfaceLambda = ComposableLambdaKt.composableLambdaInstance(718866697, false, RedactScreenSurfaceLambda.INSTANCE);
    /**
     * A field added after this one is built in the same initialization pass and needs its own new
     * key.
     */
    public static final ComposableLambda deleteIcon = ComposableLambdaKt.composableLambdaInstance(-641947301, false, DeleteIcon.INSTANCE);
}
