/*
 * Supplier that reads one field of a NoteRecord on each get(): selector 0 gives the row, 1 the
 * column, 2 the flags, 3 the shape id, and any other value the author.
 */
package org.apache.poi.hssf.record;

import java.util.function.Supplier;

public final class o0_2 implements Supplier {
public final int a;
public final NoteRecord b;

public o0_2(NoteRecord r, int selector) {
    super();
    this.a = selector;
    b = r;
}

@Override
public final Object get() {
    NoteRecord r = b;
    switch (a) {
    case 0: {
        return r.getRow();
    }
    case 1: {
        return r.getColumn();
    }
    case 2: {
        return r.getFlags();
    }
    case 3: {
        return r.getShapeId();
    }
    default: {
        return r.getAuthor();
    }
    }
}
}
