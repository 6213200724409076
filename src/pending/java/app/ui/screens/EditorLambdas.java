/*
 * Exposes eleven ComposableLambda wrappers as static fields. They are initialized together when
 * the class loads and then reused by every caller. Each is made by composableLambdaInstance from
 * an integer key, a false flag and a body object defined elsewhere. No field is reassigned, so
 * replacing a body means changing its initializer here.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class EditorLambdas {
    public static final ComposableLambda infoHeaderLambda = ComposableLambdaKt.composableLambdaInstance(-378307902, false, InfoHeaderLambda.INSTANCE);
    public static final ComposableLambda includedFeaturesTitle = ComposableLambdaKt.composableLambdaInstance(-1581580806, false, IncludedFeaturesTitle.INSTANCE);
    public static final ComposableLambda infoScreenFeaturesLambda = ComposableLambdaKt.composableLambdaInstance(610932987, false, InfoScreenFeaturesLambda.INSTANCE);
    public static final ComposableLambda pricingModelCardContent = ComposableLambdaKt.composableLambdaInstance(-166967401, false, PricingModelCardContent.instance);
    /**
     * lambda5 and lambda8 draw their bodies from EditorMenuLambdaBodies, which MenuLambdas also
     * uses. The other nine fields each wrap the single instance of a dedicated class.
     */
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-1491520516, false, EditorMenuLambdaBodies.editorLambda5);
    public static final ComposableLambda copyBinanceIdContent = ComposableLambdaKt.composableLambdaInstance(790196144, false, CopyBinanceIdContent.instance);
    public static final ComposableLambda copyBscAddressContent = ComposableLambdaKt.composableLambdaInstance(-648921511, false, CopyBscAddressContent.instance);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(700993277, false, EditorMenuLambdaBodies.editorLambda8);
    public static final ComposableLambda emailSupportRowLambda = ComposableLambdaKt.composableLambdaInstance(-655828880, false, EmailSupportRowLambda.instance);
    public static final ComposableLambda supportEmailButton = ComposableLambdaKt.composableLambdaInstance(-1401460226, false, SupportEmailButton.INSTANCE);
    public static final ComposableLambda infoScreenFooterItem = ComposableLambdaKt.composableLambdaInstance(791053567, false, InfoScreenFooterItem.INSTANCE);
}
