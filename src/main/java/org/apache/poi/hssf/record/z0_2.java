/*
 * Supplier over one PaletteRecord.PColor: selector 0 returns PColor.c of it, 1 PColor.a, and any
 * other selector PColor.b, computed on each get() call.
 */
package org.apache.poi.hssf.record;

import java.util.function.Supplier;

public final class z0_2 implements Supplier {
public final int a;
public final PaletteRecord.PColor b;

public z0_2(PaletteRecord.PColor c, int selector) {
    super();
    this.a = selector;
    b = c;
}

@Override
public final Object get() {
    PaletteRecord.PColor c = b;
    switch (a) {
    case 0: {
        return PaletteRecord.PColor.c(c);
    }
    case 1: {
        return PaletteRecord.PColor.a(c);
    }
    default: return PaletteRecord.PColor.b(c);
    }
}
}
