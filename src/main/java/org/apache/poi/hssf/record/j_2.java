/*
 * Exposes one property of a CFRule12Record as a Supplier: the constructor fixes the record and an
 * int selector, and each get() call reads that property afresh from the record. Selectors 0
 * through 10 each pick their own getter or static helper; any other value, negative ones included,
 * falls through to getDataBarFormatting().
 */
package org.apache.poi.hssf.record;

import java.util.function.Supplier;

public final class j_2 implements Supplier {
public final int a;
public final CFRule12Record b;

public j_2(CFRule12Record r, int selector) {
    super();
    this.a = selector;
    b = r;
}

@Override
public final Object get() {
    CFRule12Record r = b;
    switch (a) {
    case 0: {
        return CFRule12Record.f(r);
    }
    case 1: {
        return r.getMultiStateFormatting();
    }
    case 2: {
        return r.getColorGradientFormatting();
    }
    case 3: {
        return r.getFutureHeader();
    }
    case 4: {
        return CFRule12Record.g(r);
    }
    case 5: {
        return r.getParsedExpressionScale();
    }
    case 6: {
        return CFRule12Record.b(r);
    }
    case 7: {
        return r.getPriority();
    }
    case 8: {
        return CFRule12Record.e(r);
    }
    case 9: {
        return CFRule12Record.c(r);
    }
    case 10: {
        return CFRule12Record.d(r);
    }
    default: {
        return r.getDataBarFormatting();
    }
    }
}
}
