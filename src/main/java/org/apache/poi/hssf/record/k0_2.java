/*
 * Supplier that returns one value of a MulRKRecord picked by a fixed selector: 0 the row, 1 the
 * first column, 2 the last column, and any other value the result of MulRKRecord.a.
 */
package org.apache.poi.hssf.record;

import java.util.function.Supplier;

public final class k0_2 implements Supplier {
public final int a;
public final MulRKRecord b;

public k0_2(MulRKRecord r, int selector) {
    super();
    this.a = selector;
    b = r;
}

@Override
public final Object get() {
    MulRKRecord r = b;
    switch (a) {
    case 0: {
        return r.getRow();
    }
    case 1: {
        return r.getFirstColumn();
    }
    case 2: {
        return r.getLastColumn();
    }
    default: {
        return MulRKRecord.a(r);
    }
    }
}
}
