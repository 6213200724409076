// Stand-in for ML Kit's Latin-script recognizer options (the real ML Kit needs native code that
// can't run here): the only option the app uses is the default one.
package com.google.mlkit.vision.text.latin;

/**
 * Unlike ML Kit, there is no Builder or executor setting.
 */
public class TextRecognizerOptions {
    public static final TextRecognizerOptions DEFAULT_OPTIONS = new TextRecognizerOptions();

    private TextRecognizerOptions() {
    }
}
