/*
 * Bridges a Play services task failure into a suspended coroutine: on failure it resumes the
 * stored continuation with an empty string, and the exception itself is not passed on.
 */
package app.pdf2;

import com.google.android.gms.tasks.OnFailureListener;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class ErrorResumeCallback implements OnFailureListener {
    public final CancellableContinuation continuation;

    public ErrorResumeCallback(CancellableContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onFailure(Exception exception) {
        this.continuation.resumeWith("");
    }
}
