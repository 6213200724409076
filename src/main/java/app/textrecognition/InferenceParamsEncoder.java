/*
 * Provides one shared INSTANCE of an S0.c_2. At class load, an inferenceCommonLogEvent descriptor
 * passes through A3.a_2.j calls naming tag 1 params and tag 2 imageInfo, and then goes with tag 3
 * to A3.a_2.u.
 */
package app.textrecognition;

public final class InferenceParamsEncoder implements S0.c_2 {
    public static final InferenceParamsEncoder INSTANCE = new InferenceParamsEncoder();

    static {
        // Field descriptors of the encoded message, each with its tag
        Y0.a_2 descriptor = S0.b_2.a("inferenceCommonLogEvent");
        FieldEncoding encoding = FieldEncoding.DEFAULT;
        A3.a_2.u(3, encoding, A3.a_2.j(2, encoding, A3.a_2.j(1, encoding, descriptor, "params"), "imageInfo"));
    }

    @Override
    public final void a(Object value, Object context) {
        androidx.compose.material3.a_2.y(value);
        S0.d_2 encoderContext = (S0.d_2) context;
        throw null;
    }
}
