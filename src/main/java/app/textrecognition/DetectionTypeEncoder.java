/*
 * Provides one shared INSTANCE of an S0.c_2. When the class loads, its static block creates a
 * detectionType descriptor and passes it with tag 1 and the DEFAULT encoding to A3.a_2.u.
 */
package app.textrecognition;

public final class DetectionTypeEncoder implements S0.c_2 {
    public static final DetectionTypeEncoder INSTANCE = new DetectionTypeEncoder();

    static {
        // Field descriptor of the encoded message with its tag
        Y0.a_2 descriptor = S0.b_2.a("detectionType");
        A3.a_2.u(1, FieldEncoding.DEFAULT, descriptor);
    }

    @Override
    public final void a(Object value, Object context) {
        androidx.compose.material3.a_2.y(value);
        S0.d_2 encoderContext = (S0.d_2) context;
        throw null;
    }
}
