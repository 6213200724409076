/*
 * Supplier bound to one PageBreakRecord.Break: selector 0 returns Break.c of it, 1 Break.a, and
 * any other value Break.b, each evaluated afresh on every get() call.
 */
package org.apache.poi.hssf.record;

import java.util.function.Supplier;

public final class w0_2 implements Supplier {
public final int a;
public final PageBreakRecord.Break b;

public w0_2(PageBreakRecord.Break pageBreak, int selector) {
    super();
    this.a = selector;
    b = pageBreak;
}

@Override
public final Object get() {
    PageBreakRecord.Break pageBreak = b;
    switch (a) {
    case 0: {
        return PageBreakRecord.Break.c(pageBreak);
    }
    case 1: {
        return PageBreakRecord.Break.a(pageBreak);
    }
    default: {
        return PageBreakRecord.Break.b(pageBreak);
    }
    }
}
}
