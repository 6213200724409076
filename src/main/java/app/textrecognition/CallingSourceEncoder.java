/*
 * Provides one shared INSTANCE of an S0.c_2. Its static block runs once at class load and starts
 * from a callingSource descriptor. Nested A3.a_2.j calls give tags 1 to 3 the names
 * supportedFormats, durationMs and errorCode, and tag 4 then goes to A3.a_2.u.
 */
package app.textrecognition;

public final class CallingSourceEncoder implements S0.c_2 {
    public static final CallingSourceEncoder INSTANCE = new CallingSourceEncoder();

    static {
        // Field descriptors of the encoded message, each with its tag
        Y0.a_2 descriptor = S0.b_2.a("callingSource");
        FieldEncoding encoding = FieldEncoding.DEFAULT;
        // Each j call takes the previous result, so the innermost call, with tag 1, runs first;
        // every tag gets the same DEFAULT encoding.
        A3.a_2.u(4, encoding,
                A3.a_2.j(3, encoding, A3.a_2.j(2, encoding, A3.a_2.j(1, encoding, descriptor, "supportedFormats"), "durationMs"), "errorCode"));
    }

    @Override
    public final void a(Object value, Object context) {
        androidx.compose.material3.a_2.y(value);
        S0.d_2 encoderContext = (S0.d_2) context;
        throw null;
    }
}
