/*
 * Supplier over an OldLabelRecord: selector 0 returns OldLabelRecord.a of it, 1 the string length,
 * and any other selector the label from getValue().
 */
package org.apache.poi.hssf.record;

import java.util.function.Supplier;

public final class t0_2 implements Supplier {
public final int a;
public final OldLabelRecord b;

public t0_2(OldLabelRecord l, int selector) {
    super();
    this.a = selector;
    b = l;
}

@Override
public final Object get() {
    OldLabelRecord l = b;
    switch (a) {
    case 0: {
        return OldLabelRecord.a(l);
    }
    case 1: {
        return l.getStringLength();
    }
    default: {
        return l.getValue();
    }
    }
}
}
