package collections;

import java.util.Collections;
import java.util.List;

/**
 * Holds the shared immutable empty list.
 */
public abstract class EmptyLists {
    /**
     * Adding to or removing from this list throws UnsupportedOperationException, so callers must
     * copy it before modifying.
     */
    public static final List emptyList = Collections.emptyList();
}
