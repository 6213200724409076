/*
 * Supplier over a NumberRecord: selector 0 returns NumberRecord.a of the record, and any other
 * selector returns getValue(), read when get() is called.
 */
package org.apache.poi.hssf.record;

import java.util.function.Supplier;

public final class p0_2 implements Supplier {
public final int a;
public final NumberRecord b;

public p0_2(NumberRecord r, int selector) {
    super();
    this.a = selector;
    b = r;
}

@Override
public final Object get() {
    NumberRecord r = b;
    switch (a) {
    case 0: {
        return NumberRecord.a(r);
    }
    default: {
        return r.getValue();
    }
    }
}
}
