/*
 * Supplier over a DVALRecord whose selector picks the value returned: 0 the options, 1 the
 * horizontal position, 2 the vertical position, 3 the object ID, and any other selector the result
 * of getDVRecNo().
 */
package org.apache.poi.hssf.record;

import java.util.function.Supplier;

public final class u implements Supplier {
public final int a;
public final DVALRecord b;

public u(DVALRecord r, int selector) {
    super();
    this.a = selector;
    b = r;
}

@Override
public final Object get() {
    DVALRecord r = b;
    switch (a) {
    case 0: {
        return r.getOptions();
    }
    case 1: {
        return r.getHorizontalPos();
    }
    case 2: {
        return r.getVerticalPos();
    }
    case 3: {
        return r.getObjectID();
    }
    default: {
        return r.getDVRecNo();
    }
    }
}
}
