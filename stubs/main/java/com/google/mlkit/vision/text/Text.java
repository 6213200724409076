// Stand-in for ML Kit's recognition result (the real ML Kit needs native code that can't run
// here): the text read from the image.
package com.google.mlkit.vision.text;

/**
 * Holds only the whole string. ML Kit's Text also gives text blocks.
 */
public class Text {
    private final String text;

    public Text(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
