/*
 * Supplier over a DefaultRowHeightRecord: selector 0 returns the option flags and any other
 * selector the row height, each read from the record at call time.
 */
package org.apache.poi.hssf.record;

import java.util.function.Supplier;

public final class w implements Supplier {
    public final int a;
    public final DefaultRowHeightRecord b;
    public w(DefaultRowHeightRecord r, int selector) {
        super();
        this.a = selector;
        b = r;
    }
    @Override
    public final Object get() {
        switch (a) {
        case 0: return b.getOptionFlags();
        default: return b.getRowHeight();
        }
    }
}
