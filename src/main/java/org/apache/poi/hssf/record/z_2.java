/*
 * Supplier over a DrawingSelectionRecord that returns, per the fixed selector, the result of one
 * static helper called with the record: 0 uses a, 1 b, 2 e, 3 d, and any other value c.
 */
package org.apache.poi.hssf.record;

import java.util.function.Supplier;

public final class z_2 implements Supplier {
public final int a;
public final DrawingSelectionRecord b;

public z_2(DrawingSelectionRecord r, int selector) {
    super();
    this.a = selector;
    b = r;
}

@Override
public final Object get() {
    final DrawingSelectionRecord r = b;
    switch (a) {
    case 0: {
        return DrawingSelectionRecord.a(r);
    }
    case 1: {
        return DrawingSelectionRecord.b(r);
    }
    case 2: {
        return DrawingSelectionRecord.e(r);
    }
    case 3: {
        return DrawingSelectionRecord.d(r);
    }
    default: {
        return DrawingSelectionRecord.c(r);
    }
    }
}
}
