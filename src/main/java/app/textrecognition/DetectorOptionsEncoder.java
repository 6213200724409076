/*
 * Provides one shared INSTANCE of an S0.c_2. At class load it builds a detectorOptions descriptor,
 * pairs tag 1 with errorCode through A3.a_2.j, and passes that result with tag 2 to A3.a_2.u, all
 * with the DEFAULT encoding.
 */
package app.textrecognition;

public final class DetectorOptionsEncoder implements S0.c_2 {
    public static final DetectorOptionsEncoder INSTANCE = new DetectorOptionsEncoder();

    static {
        // Field descriptors of the encoded message, each with its tag
        Y0.a_2 descriptor = S0.b_2.a("detectorOptions");
        FieldEncoding encoding = FieldEncoding.DEFAULT;
        A3.a_2.u(2, encoding, A3.a_2.j(1, encoding, descriptor, "errorCode"));
    }

    @Override
    public final void a(Object value, Object context) {
        androidx.compose.material3.a_2.y(value);
        S0.d_2 encoderContext = (S0.d_2) context;
        throw null;
    }
}
