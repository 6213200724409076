/*
 * Presents the map field as a read-only set of entries whose size is fixed at construction.
 * contains checks an entry against the map field's lookup. copyInto and iterator both use an
 * EntrySetList view that is built on first use and cached in cachedList.
 */
package app.textrecognition;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntrySet extends BaseImmutableSet {
    public final transient K0.g_2 map;
    public final transient Object[] values;
    public final transient int size;

    public ImmutableEntrySet(K0.g_2 map, Object[] values, int size) {
        this.map = map;
        this.values = values;
        this.size = size;
    }

    @Override
    public final int copyInto(Object[] array) {
        BaseImmutableList list = this.cachedList;
        if (list == null) {
            list = new EntrySetList(this);
            this.cachedList = list;
        }
        return list.copyInto(array);
    }

    @Override
    public final boolean contains(Object obj) {
        boolean isEntry = obj instanceof Map.Entry;
        if (isEntry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // A match needs value.equals(map.get(key)), so an entry holding a null value is never
            // reported as present; any object that is not a Map.Entry gives false.
            return value != null && value.equals(this.map.get(key));
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        // Reuses the same cached view as copyInto, so both walk one EntrySetList.
        BaseImmutableList list = this.cachedList;
        if (list == null) {
            list = new EntrySetList(this);
            this.cachedList = list;
        }
        return list.listIterator(0);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
