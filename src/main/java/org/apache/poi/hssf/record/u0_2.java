/*
 * Supplier over an OldSheetRecord: selector 0 returns the BOF position, 1 and 2 the static helpers
 * b and a, and any other selector the sheet name.
 */
package org.apache.poi.hssf.record;

import java.util.function.Supplier;

public final class u0_2 implements Supplier {
public final int a;
public final OldSheetRecord b;

public u0_2(OldSheetRecord r, int selector) {
    super();
    this.a = selector;
    b = r;
}

@Override
public final Object get() {
    OldSheetRecord r = b;
    switch (a) {
    case 0: {
        return r.getPositionOfBof();
    }
    case 1: {
        return OldSheetRecord.b(r);
    }
    case 2: {
        return OldSheetRecord.a(r);
    }
    default: {
        return r.getSheetname();
    }
    }
}
}
