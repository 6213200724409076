// Stand-in for ML Kit's TextRecognition entry point (the real ML Kit needs native code that can't
// run here): it hands out the Tesseract-backed recognizer.
package com.google.mlkit.vision.text;

import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

public final class TextRecognition {
    private TextRecognition() {
    }

    /**
     * options is ignored, and every call returns a new recognizer.
     */
    public static TextRecognizer getClient(TextRecognizerOptions options) {
        return new TextRecognizer();
    }
}
