/*
 * Creates sixteen composable lambdas once, at class initialization, and shares them as static
 * fields. Callers reuse the same instances across recompositions instead of allocating new ones.
 * Each wraps an existing body object under a fixed integer key, and the false flag creates it
 * untracked, so the wrapper does not record the scopes that invoke it.
 */
package app.actions;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Classe singleton para armazenar os conteúdos lambda Composable.
 */
public abstract class ComposableSingletons {
	/**
	 * The integer key is the group key Compose uses for this lambda; changing it makes existing
	 * compositions treat its content as a different group.
	 */
	public static final ComposableLambda loadingContent = ComposableLambdaKt.composableLambdaInstance(2071364453, false, PreparingDocumentContent.instance);
	public static final ComposableLambda emptyContent = ComposableLambdaKt.composableLambdaInstance(-6841501, false, EmptyDocumentContent.instance);
	/**
	 * The error, title, subtitle, picker and close contents all come from static fields of
	 * DocumentHubSection.
	 */
	public static final ComposableLambda errorContent = ComposableLambdaKt.composableLambdaInstance(-1281040730, false, DocumentHubSection.errorContent);
	/**
	 * Unlike its neighbours, this body comes from a getInstance call that runs during static
	 * initialization.
	 */
	public static final ComposableLambda previewContent = ComposableLambdaKt.composableLambdaInstance(1532216524, false, BuildIconComposable.INSTANCE.getInstance());
	public static final ComposableLambda titleContent = ComposableLambdaKt.composableLambdaInstance(1092436815, false, DocumentHubSection.titleContent);
	public static final ComposableLambda iconContent = ComposableLambdaKt.composableLambdaInstance(847986219, false, DocumentIconContent.instance);
	public static final ComposableLambda subtitleContent = ComposableLambdaKt.composableLambdaInstance(408206510, false, DocumentHubSection.subtitleContent);
	/**
	 * The sign, share and open labels come from fields of DocumentActionLabels.
	 */
	public static final ComposableLambda signLabel = ComposableLambdaKt.composableLambdaInstance(1468570764, false, DocumentActionLabels.signLabel);
	public static final ComposableLambda shareLabel = ComposableLambdaKt.composableLambdaInstance(-904800803, false, DocumentActionLabels.shareLabel);
	public static final ComposableLambda headerContent = ComposableLambdaKt.composableLambdaInstance(1661927160, false, HeaderContent.instance);
	public static final ComposableLambda pickerContent = ComposableLambdaKt.composableLambdaInstance(1408236936, false, DocumentHubSection.pickerContent);
	public static final ComposableLambda listContent = ComposableLambdaKt.composableLambdaInstance(-139028621, false, DocumentListContent.instance);
	public static final ComposableLambda detailContent = ComposableLambdaKt.composableLambdaInstance(-531763414, false, DocumentDetailContent.instance);
	public static final ComposableLambda footerContent = ComposableLambdaKt.composableLambdaInstance(1743828872, false, FooterContent.instance);
	public static final ComposableLambda closeContent = ComposableLambdaKt.composableLambdaInstance(21333521, false, DocumentHubSection.closeContent);
	public static final ComposableLambda openLabel = ComposableLambdaKt.composableLambdaInstance(2120982410, false, DocumentActionLabels.openLabel);
}
