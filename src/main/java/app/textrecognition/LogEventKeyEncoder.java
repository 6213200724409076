/*
 * Provides one shared INSTANCE of an S0.c_2. At class load a logEventKey descriptor goes through
 * A3.a_2.j calls naming tag 1 eventCount and tag 2 inferenceDurationStats, then with tag 3 to
 * A3.a_2.u.
 */
package app.textrecognition;

public final class LogEventKeyEncoder implements S0.c_2 {
    public static final LogEventKeyEncoder INSTANCE = new LogEventKeyEncoder();

    static {
        // Field descriptors of the encoded message, each with its tag
        Y0.a_2 descriptor = S0.b_2.a("logEventKey");
        FieldEncoding encoding = FieldEncoding.DEFAULT;
        A3.a_2.u(3, encoding, A3.a_2.j(2, encoding, A3.a_2.j(1, encoding, descriptor, "eventCount"), "inferenceDurationStats"));
    }

    @Override
    public final void a(Object value, Object context) {
        androidx.compose.material3.a_2.y(value);
        S0.d_2 encoderContext = (S0.d_2) context;
        throw null;
    }
}
