/*
 * Global set backed by a WeakHashMap, so its elements drop out once garbage collected.
 */
package app.core;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class WeakSets {
    public static final Set<Object> weakSet = Collections.newSetFromMap(new WeakHashMap());
}
