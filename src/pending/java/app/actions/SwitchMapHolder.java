/*
 * Builds per-enum tables indexed by ordinal whose values are 1-based case numbers, with 0 meaning
 * no matching case. Each entry is written in its own try that swallows NoSuchFieldError, so a
 * constant absent at run time leaves its slot at 0 instead of failing class initialization.
 */
package app.actions;

import document.DocumentAction;
import document.DocumentFormat;

import app.textrecognition.CompatibilityStrategy;

// Maps enum ordinals to the case indexes used by switch statements.
public abstract class SwitchMapHolder {
	public static final int[] $SwitchMap$document$DocumentAction;

	static {
		int[] actionCases = new int[DocumentAction.values().length];
		try {
			actionCases[0] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			DocumentAction action = DocumentAction.SIGN;
			actionCases[1] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			DocumentAction action = DocumentAction.SIGN;
			actionCases[2] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			DocumentAction action = DocumentAction.SIGN;
			actionCases[3] = 4;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$document$DocumentAction = actionCases;
		// Ordinal 0 maps to case 1, 4 to 2, 1 to 3 and 2 to 4; ordinal 3 keeps 0 and so matches no
		// case.
		int[] formatCases = new int[DocumentFormat.values().length];
		try {
			formatCases[0] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			CompatibilityStrategy companion = DocumentFormat.Companion;
			formatCases[4] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			CompatibilityStrategy companion = DocumentFormat.Companion;
			formatCases[1] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			CompatibilityStrategy companion = DocumentFormat.Companion;
			formatCases[2] = 4;
		} catch (NoSuchFieldError e) {}
	}
}
