/*
 * Holds three shared composable lambdas: one takes its body from EditorMenuLambdaBodies, and two
 * wrap instances fetched from companion objects each time they run.
 */
package app.ui.screens;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Composable lambdas built once at class load. Each int is a Compose group key that must stay
 * stable and distinct.
 */
public abstract class SheetLambdas {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1306538205, false, EditorMenuLambdaBodies.sheetLambda1);
    /**
     * The wrapper forwards the RowScope receiver but ignores its changed argument and always
     * passes 0 to the shared instance.
     */
    public static final ComposableLambda shareButtonContent = ComposableLambdaKt.composableLambdaInstance(1854188277, false, (Function3<RowScope, Composer, Integer, Unit>) (scope, composer, changed) -> { ShareButtonContent2.Companion.getInstance().invoke(scope, composer, 0); return Unit.INSTANCE; });
    /**
     * As above, the incoming changed value is dropped and 0 is passed.
     */
    public static final ComposableLambda sheetBackIcon = ComposableLambdaKt.composableLambdaInstance(589609570, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> { SheetBackIcon.Companion.getInstance().invoke(composer, 0); return Unit.INSTANCE; });
}
