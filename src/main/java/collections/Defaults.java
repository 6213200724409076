/*
 * Exposes a shared integer default, assigned zero during static initialization.
 */
package collections;

import java.util.TreeMap;

public abstract class Defaults {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        boolean isOrderedMap = new TreeMap<>() instanceof OrderedMap;
    }
}
