/*
 * Bundles several behaviours behind one int code chosen at construction. As a MathFunction, codes
 * 17 to 25 select a named function and any other code sums its arguments; acceptsArgumentCount,
 * evaluate and toString switch on the same code, so they stay aligned. As a version chooser, c
 * compares local and remote module versions. get returns 4 for code 11 and a new t0.c_2 otherwise.
 * Static helpers forward activity lifecycle events and attach the lifecycle report fragment, and
 * the input wrappers hand back their arguments unchanged.
 */
package app.textrecognition;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;
import android.text.InputFilter;
import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.lifecycle.K_2;
import androidx.lifecycle.L_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import documents.DocumentFormat;
import expression.MathFunction;

import java.util.List;
import java.util.Locale;

public class CompatibilityStrategy implements o0.b_2, H0.b_2, H0.d_2, MathFunction {
    /**
     * Shared object with code 0; it stays null until ensureInstance runs, and the synchronized
     * check there stops concurrent first calls from creating two.
     */
    public static CompatibilityStrategy instance;
    /**
     * Read by every switch below, so changing it after construction changes the function
     * evaluated, its arity, its text and the version choice together.
     */
    public int type;

    public CompatibilityStrategy(int type) {
        this.type = type;
    }

    /**
     * Only an activity whose lifecycle is a LifecycleRegistry receives the event; any other
     * activity or lifecycle type is skipped without error.
     */
    public static void dispatchLifecycleEvent(Activity activity, Lifecycle.Event event) {
        i1.c_2.i(activity, "activity");
        i1.c_2.i(event, "event");
        if (activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            if (lifecycle instanceof LifecycleRegistry) {
                ((LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
            }
        }
    }

    public static void registerLifecycleDispatcher(Activity activity) {
        i1.c_2.i(activity, "activity");
        // From API 29 a new K_2 is also registered as activity lifecycle callbacks; older versions
        // rely only on the fragment added below.
        if (Build.VERSION.SDK_INT >= 29) {
            K_2.Companion.getClass();
            activity.registerActivityLifecycleCallbacks(new K_2());
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        // The tag lookup keeps a second fragment from being added when this runs again for the
        // same activity; executePendingTransactions applies the asynchronous commit before the
        // method returns.
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            fragmentManager.beginTransaction().add(new L_2(0), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            fragmentManager.executePendingTransactions();
        }
    }

    public static synchronized void ensureInstance() {
        if (instance == null) {
            instance = new CompatibilityStrategy(0);
        }
    }

    /**
     * Arity per code: code 22 takes 1 or 2 arguments, codes 20 and 24 take none, and 23 takes
     * exactly 2. Any code outside 17 to 25, including 26 for sum, accepts any positive count, so a
     * sum with zero arguments is rejected here.
     */
    @Override
    public final boolean acceptsArgumentCount(int count) {
        switch (this.type) {
            case 17:
                return count == 1;
            case 18:
                return count == 1;
            case 19:
                return count == 1;
            case 20:
                return count == 0;
            case 21:
                return count == 1;
            case 22:
                return count == 2 || count == 1;
            case 23:
                return count == 2;
            case 24:
                return count == 0;
            case 25:
                return count == 1;
            default:
                return count > 0;
        }
    }

    /**
     * Code 14 makes only the remote lookup, with false as its flag, and sets c to 1 when that
     * returns nonzero, else 0. Other codes store the local version in a and the remote one in b
     * before comparing them.
     */
    @Override
    public final H0.c_2 c(Context context, String moduleId, H0.b_2 versions) {
        switch (this.type) {
            case 14:
                H0.c_2 remoteSelection = new H0.c_2();
                remoteSelection.b = versions.d(context, moduleId, false);
                if (remoteSelection.b != 0) {
                    remoteSelection.c = 1;
                    return remoteSelection;
                }
                remoteSelection.c = 0;
                return remoteSelection;
            default:
                H0.c_2 selection = new H0.c_2();
                int localVersion = versions.e(context, moduleId);
                selection.a = localVersion;
                int remoteVersion = versions.d(context, moduleId, true);
                selection.b = remoteVersion;
                int minimumVersion = 0;
                // Worked cases: local 0 with remote 0 gives 0; local 0 with remote 5 gives 1,
                // since the minimum stays 0; local 3 with remote 2 gives -1; local 3 with remote 3
                // gives 1.
                if (localVersion == 0) {
                    if (remoteVersion == 0) {
                        selection.c = 0;
                        return selection;
                    }
                } else {
                    minimumVersion = localVersion;
                }
                if (remoteVersion >= minimumVersion) {
                    selection.c = 1;
                } else {
                    selection.c = -1;
                }
                return selection;
        }
    }

    @Override
    public final int d(Context context, String moduleId, boolean flag) {
        return H0.e_2.d(context, moduleId, flag);
    }

    @Override
    public final int e(Context context, String moduleId) {
        return H0.e_2.a(context, moduleId);
    }

    /**
     * Code 11 returns the boxed Integer 4; every other code returns a fresh t0.c_2 on each call.
     */
    @Override
    public final Object get() {
        switch (this.type) {
            case 11:
                List list = r0.p_2.c;
                return 4;
            default:
                return new t0.c_2(0);
        }
    }

    @Override
    public final double evaluate(double[] args, int count) {
        switch (this.type) {
            case 17:
                // Computes acosh as 2·ln(√((x−1)/2) + √((x+1)/2)); for x = 1 this is 2·ln(1) = 0,
                // and for x below 1 the first root is NaN.
                return Math.log(Math.sqrt((args[0] - 1.0d) / 2.0d) + Math.sqrt((args[0] + 1.0d) / 2.0d)) * 2.0d;
            case 18:
                return Math.atan(args[0]);
            case 19:
                return Math.ceil(args[0]);
            case 20:
                return 2.718281828459045d;
            case 21:
                return Math.floor(args[0]);
            case 22:
                // One argument means base 10, so log(100) is 2; with two, log(8, 2) is ln 8 / ln
                // 2, which is 3 up to rounding.
                return count == 1 ? Math.log(args[0]) / Math.log(10.0d) : Math.log(args[0]) / Math.log(args[1]);
            case 23:
                // Java's % keeps the dividend's sign, so mod(-7, 3) is -1.0, not 2.
                return args[0] % args[1];
            case 24:
                return Math.random();
            case 25:
                return Math.sin(args[0]);
            default:
                // Adds only the first count entries; a count of 0 gives 0.0.
                double sum = 0.0d;
                for (int index = 0; index < count; index++) {
                    sum += args[index];
                }
                return sum;
        }
    }

    /**
     * Pass-through defaults: filters, key listener and input connection come back unchanged, and
     * setAllCaps and setEnabled do nothing.
     */
    public InputFilter[] wrapFilters(InputFilter[] filters) {
        return filters;
    }

    public KeyListener wrapKeyListener(KeyListener keyListener) {
        return keyListener;
    }

    public InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        return inputConnection;
    }

    public void setAllCaps(boolean allCaps) {
    }

    public void setEnabled(boolean enabled) {
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 17:
                return "acosh(x)";
            case 18:
                return "atan(x)";
            case 19:
                return "ceil(x)";
            case 20:
                return "e()";
            case 21:
                return "floor(x)";
            case 22:
                return "log(x):log(x, y)";
            case 23:
                return "mod(x, y)";
            case 24:
                return "rand()";
            case 25:
                return "sin(x)";
            case 26:
                return "sum(x1, x2, ..., xn)";
            default:
                return super.toString();
        }
    }

    /**
     * Keeps 2, 3, 7, 8, 10, 27, 28 and 29 and turns every other value into 1, so codes 17 to 26
     * become 1 and never yield a math function through this constructor; the second argument is
     * not read.
     */
    public CompatibilityStrategy(int type, int unused) {
        this(type == 2 ? 2 : type == 3 ? 3 : type == 7 ? 7 : type == 8 ? 8 : type == 10 ? 10 : type == 27 ? 27 : type == 28 ? 28 : type == 29 ? 29 : 1);
    }

    /**
     * Makes a new c0.f_2 for owner on every call.
     */
    public static c0.f_2 createFor(c0.g_2 owner) {
        i1.c_2.i(owner, "owner");
        return new c0.f_2(owner);
    }
}
