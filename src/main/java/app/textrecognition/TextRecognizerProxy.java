/*
 * Wraps a binder under the ITextRecognizer interface descriptor, passing 2 to the I0.a_2
 * constructor.
 */
package app.textrecognition;

import android.os.IBinder;

public final class TextRecognizerProxy extends I0.a_2 {
    public TextRecognizerProxy(IBinder binder) {
        super(binder, "com.google.mlkit.vision.text.aidls.ITextRecognizer", 2);
    }
}
