package collections;

import java.util.Iterator;

/**
 * An iterator that can be reset.
 */
public interface ResettableIterator extends Iterator {
    void reset();
}
