/*
 * Makes one remote call that sends a wrapper and turns the binder in the reply into a
 * TextRecognizerProxy.
 */
package app.textrecognition;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class TextRecognizerStub extends I0.a_2 implements TextRecognizerCreator {
    public TextRecognizerStub(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }

    public final TextRecognizerProxy getTextRecognizer(G0.b_2 wrapper) throws RemoteException {
        // Writes the wrapper into the parcel from d(), hands that parcel to e with 1, and reads a
        // strong binder from the reply.
        Parcel data = d();
        ParcelCodec.writeInterface(data, wrapper);
        Parcel reply = e(data, 1);
        IBinder readStrongBinder = reply.readStrongBinder();
        TextRecognizerProxy proxy;
        if (readStrongBinder == null) {
            proxy = null;
        } else {
            // A binder in the same process may return a local TextRecognizerProxy, which is
            // reused; otherwise a new proxy wraps the remote binder. A null binder yields null.
            IInterface localInterface = readStrongBinder.queryLocalInterface("com.google.mlkit.vision.text.aidls.ITextRecognizer");
            proxy = localInterface instanceof TextRecognizerProxy ? (TextRecognizerProxy) localInterface : new TextRecognizerProxy(readStrongBinder);
        }
        // The reply is recycled only after the binder is read; the returned proxy keeps the
        // binder, not the parcel.
        reply.recycle();
        return proxy;
    }
}
