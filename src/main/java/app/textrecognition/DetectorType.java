/*
 * Lists four detector kinds, each fixed to an integer code from 0 to 3 that getValue returns.
 */
package app.textrecognition;

public enum DetectorType implements ReadUriTextJob {
    TYPE_UNKNOWN(0),
    TYPE_THIN(1),
    TYPE_THICK(2),
    TYPE_GMV(3);

    public final int value;

    DetectorType(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return this.value;
    }
}
