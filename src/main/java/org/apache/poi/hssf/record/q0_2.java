/*
 * Supplier that, for the ObjRecord given at construction, returns ObjRecord.a of it when the
 * selector is 0 and ObjRecord.b for every other selector.
 */
package org.apache.poi.hssf.record;

import java.util.function.Supplier;

public final class q0_2 implements Supplier {
public final int a;
public final ObjRecord b;

public q0_2(ObjRecord r, int selector) {
    super();
    this.a = selector;
    b = r;
}

@Override
public final Object get() {
    ObjRecord r = b;
    switch (a) {
    case 0: {
        return ObjRecord.a(r);
    }
    default: {
        return ObjRecord.b(r);
    }
    }
}
}
