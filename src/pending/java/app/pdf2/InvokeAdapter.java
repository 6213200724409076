package app.pdf2;

import app.listeners.SuccessListener;
import app.tasks.SuccessAction;
import kotlin.jvm.functions.Function1;

/**
 * Forwards a success result unchanged to the wrapped Kotlin function.
 */
public final class InvokeAdapter implements SuccessListener {
    public final Function1 function;

    public InvokeAdapter(SuccessAction action) {
        this.function = action;
    }

    @Override
    public final void onSuccess(Object obj) {
        this.function.invoke(obj);
    }
}
