/*
 * IntFunction with no bound object: selector 0 builds a new PColor from the int, 1 to 3 pass it to
 * the a helpers of ExtSSTRecord, FeatRecord and MergeCellsRecord, and any other selector to
 * SelectionRecord.b.
 */
package org.apache.poi.hssf.record;

import java.util.function.IntFunction;

public final class y0_2 implements IntFunction {
public final int a;

public y0_2(int selector) {
    super();
    this.a = selector;
}

@Override
public final Object apply(int value) {
    switch (a) {
    case 0: {
        return new PaletteRecord.PColor(value);
    }
    case 1: {
        return ExtSSTRecord.a(value);
    }
    case 2: {
        return FeatRecord.a(value);
    }
    case 3: {
        return MergeCellsRecord.a(value);
    }
    default: {
        return SelectionRecord.b(value);
    }
    }
}
}
