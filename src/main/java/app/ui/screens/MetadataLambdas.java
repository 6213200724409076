/*
 * Keeps a ready-made composable lambda around MetadataCloseIcon so it can be passed as a content
 * slot without building a new one.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MetadataLambdas {
    /**
     * Created once when the class loads and reused on every recomposition.
     */
    public static final ComposableLambda metadataCloseIcon = ComposableLambdaKt.composableLambdaInstance(-732336619, false, MetadataCloseIcon.INSTANCE);
}
