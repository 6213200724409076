/*
 * Exposes a read-only list view over a shared array, with length elements read from every second
 * slot after offset.
 */
package app.textrecognition;

public final class SubArrayList extends BaseImmutableList {
    public final transient int length;
    public final transient int offset;
    public final transient Object[] array;

    public SubArrayList(Object[] array, int offset, int length) {
        this.array = array;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        K0.z_2.t(index, this.length);
        int start = this.offset;
        // Elements sit at every second slot, starting at the offset
        index += index;
        Object obj = this.array[start + index];
        // getClass() makes a null slot throw NullPointerException instead of returning null.
        obj.getClass();
        return obj;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
