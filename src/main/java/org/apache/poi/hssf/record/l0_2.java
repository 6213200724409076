/*
 * Supplier bound to one RkRec entry of a MulRKRecord; selector 0 returns RkRec.b of it and any
 * other selector returns RkRec.a, read at each get() call.
 */
package org.apache.poi.hssf.record;

import java.util.function.Supplier;

public final class l0_2 implements Supplier {
public final int a;
public final MulRKRecord.RkRec b;

public l0_2(MulRKRecord.RkRec rr, int selector) {
    super();
    this.a = selector;
    b = rr;
}

@Override
public final Object get() {
    MulRKRecord.RkRec rr = b;
    switch (a) {
    case 0: {
        return MulRKRecord.RkRec.b(rr);
    }
    default: {
        return MulRKRecord.RkRec.a(rr);
    }
    }
}
}
