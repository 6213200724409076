/*
 * Carries the suspended state of TrialStatusFlow.emit: when resumed, invokeSuspend saves the
 * incoming value in result, sets the sign bit of label and calls emit again with a null value and
 * this continuation.
 */
package app.pdf;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TrialStatusFlow this$0;

    public EmitContinuation(TrialStatusFlow trialStatusFlow, Continuation continuation) {
        super(continuation);
        this.this$0 = trialStatusFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering emit
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
