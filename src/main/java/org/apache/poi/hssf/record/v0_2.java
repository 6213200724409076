/*
 * Supplier over a PageBreakRecord: selector 0 returns the number of breaks, and every other
 * selector returns PageBreakRecord.a applied to the record.
 */
package org.apache.poi.hssf.record;

import java.util.function.Supplier;

public final class v0_2 implements Supplier {
public final int a;
public final PageBreakRecord b;

public v0_2(PageBreakRecord r, int selector) {
    super();
    this.a = selector;
    b = r;
}

@Override
public final Object get() {
    PageBreakRecord r = b;
    switch (a) {
    case 0: {
        return r.getNumBreaks();
    }
    default: {
        return PageBreakRecord.a(r);
    }
    }
}
}
