/*
 * Provides one shared INSTANCE of an S0.c_2. At class load, starting from an errorCode descriptor,
 * nested A3.a_2.j calls name tag 1 isColdCall, tag 2 imageInfo and tag 3 options; tag 4 then goes
 * to A3.a_2.u.
 */
package app.textrecognition;

public final class ProcessingOptionsEncoder implements S0.c_2 {
    public static final ProcessingOptionsEncoder INSTANCE = new ProcessingOptionsEncoder();

    static {
        // Field descriptors of the encoded message, each with its tag
        Y0.a_2 descriptor = S0.b_2.a("errorCode");
        FieldEncoding encoding = FieldEncoding.DEFAULT;
        A3.a_2.u(4, encoding, A3.a_2.j(3, encoding, A3.a_2.j(2, encoding, A3.a_2.j(1, encoding, descriptor, "isColdCall"), "imageInfo"), "options"));
    }

    @Override
    public final void a(Object value, Object context) {
        androidx.compose.material3.a_2.y(value);
        S0.d_2 encoderContext = (S0.d_2) context;
        throw null;
    }
}
