/*
 * Shows the keys of the map field as a read-only set. Iteration and copying come from the keys
 * list, while contains and size ask the map field; a key whose lookup yields null counts as
 * absent.
 */
package app.textrecognition;

import java.util.Iterator;

public final class ImmutableKeySet extends BaseImmutableSet {
    public final transient K0.g_2 map;
    public final transient BaseImmutableList keys;

    public ImmutableKeySet(K0.g_2 map, SubArrayList keys) {
        this.map = map;
        this.keys = keys;
    }

    @Override
    public final int copyInto(Object[] array) {
        return this.keys.copyInto(array);
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.get(obj) != null;
    }

    @Override
    public final Iterator iterator() {
        return this.keys.listIterator(0);
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
