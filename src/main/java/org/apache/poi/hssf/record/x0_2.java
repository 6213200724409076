/*
 * Consumer that feeds each accepted element into a target fixed at construction; selectors 0 and 1
 * both append it, cast to PColor, to the target treated as an ArrayList.
 */
package org.apache.poi.hssf.record;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class x0_2 implements Consumer {
public final int a;
public final Object b;

public x0_2(Object t, int selector) {
    super();
    this.a = selector;
    b = t;
}

@Override
public final void accept(Object element) {
    Object t = b;
    switch (a) {
    case 0: {
        ((ArrayList) t).add((PaletteRecord.PColor) element);
        return;
    }
    case 1: {
        ((ArrayList) t).add((PaletteRecord.PColor) element);
        return;
    }
    // Any other selector passes the element as a Break to PageBreakRecord.b; a target or element
    // of another type throws ClassCastException.
    default: {
        PageBreakRecord.b(((PageBreakRecord) t), (PageBreakRecord.Break) element);
        return;
    }
    }
}
}
