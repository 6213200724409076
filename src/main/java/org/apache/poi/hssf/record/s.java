/*
 * Supplier over a DConRefRecord that returns one item per get() call, picked by the fixed
 * selector: 0 to 3 the first and last row and the first and last column, 4 and 5 the static
 * helpers a and b, and any other value the readable path.
 */
package org.apache.poi.hssf.record;

import java.util.function.Supplier;

public final class s implements Supplier {
public final int a;
public final DConRefRecord b;

public s(DConRefRecord r, int selector) {
    super();
    this.a = selector;
    b = r;
}

@Override
public final Object get() {
    DConRefRecord r = b;
    switch (a) {
    case 0: {
        return r.getFirstRow();
    }
    case 1: {
        return r.getLastRow();
    }
    case 2: {
        return r.getFirstColumn();
    }
    case 3: {
        return r.getLastColumn();
    }
    case 4: {
        return DConRefRecord.a(r);
    }
    case 5: {
        return DConRefRecord.b(r);
    }
    default: {
        return r.getReadablePath();
    }
    }
}
}
