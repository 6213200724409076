/*
 * Adapts a Kotlin one-argument function to a Play services success listener and hands each success
 * result to that function unchanged.
 */
package app.pdf2;

import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.jvm.functions.Function1;

public final class InvokeAdapter implements OnSuccessListener {
    public final Function1 function;

    public InvokeAdapter(Function1 action) {
        this.function = action;
    }

    @Override
    public final void onSuccess(Object obj) {
        this.function.invoke(obj);
    }
}
