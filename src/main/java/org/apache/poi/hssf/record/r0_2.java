/*
 * Supplier over an OldCellRecord: selector 0 gives the row, 1 the column, 2 the isBiff2 flag, 3
 * the cell attributes, and any other value the XF index.
 */
package org.apache.poi.hssf.record;

import java.util.function.Supplier;

public final class r0_2 implements Supplier {
public final int a;
public final OldCellRecord b;

public r0_2(OldCellRecord c, int selector) {
    super();
    this.a = selector;
    b = c;
}

@Override
public final Object get() {
    OldCellRecord c = b;
    switch (a) {
    case 0: {
        return c.getRow();
    }
    case 1: {
        return c.getColumn();
    }
    case 2: {
        return c.isBiff2();
    }
    case 3: {
        return c.getCellAttrs();
    }
    default: {
        return c.getXFIndex();
    }
    }
}
}
