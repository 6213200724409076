/*
 * Supplier bound to an OldFormulaRecord: selector 0 returns OldFormulaRecord.a of it, 1 the
 * options, 2 the formula, and any other value the result of getValue().
 */
package org.apache.poi.hssf.record;

import java.util.function.Supplier;

public final class s0_2 implements Supplier {
public final int a;
public final OldFormulaRecord b;

public s0_2(OldFormulaRecord f, int selector) {
    super();
    this.a = selector;
    b = f;
}

@Override
public final Object get() {
    OldFormulaRecord f = b;
    switch (a) {
    case 0: {
        return OldFormulaRecord.a(f);
    }
    case 1: {
        return f.getOptions();
    }
    case 2: {
        return f.getFormula();
    }
    default: {
        return f.getValue();
    }
    }
}
}
