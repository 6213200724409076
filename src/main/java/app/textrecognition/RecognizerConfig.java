/*
 * Holds six final settings copied from the a to f slots of an l.q_2 holder. Each slot is cast to a
 * fixed type, so a slot of the wrong type fails with ClassCastException in the constructor.
 */
package app.textrecognition;

public final class RecognizerConfig {
    public final DetectorType detectorType;
    public final FrameInfo frameInfo;
    public final RecognizerMode mode;
    public final PageReorderContentLambda pipeline;
    public final ResultFormat resultFormat;
    public final RecognizerStats stats;

    public RecognizerConfig(l.q_2 holder) {
        this.pipeline = (PageReorderContentLambda) holder.a;
        this.mode = (RecognizerMode) holder.b;
        this.detectorType = (DetectorType) holder.c;
        this.resultFormat = (ResultFormat) holder.d;
        this.stats = (RecognizerStats) holder.e;
        this.frameInfo = (FrameInfo) holder.f;
    }
}
