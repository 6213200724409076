package app.pdf2;

import app.listeners.FailureListener;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * On failure the continuation resumes normally with a fixed value, and the exception is discarded.
 */
public final class ErrorResumeCallback implements FailureListener {
    public final CancellableContinuation continuation;

    public ErrorResumeCallback(CancellableContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onFailure(Exception exception) {
        this.continuation.resumeWith("");
    }
}
