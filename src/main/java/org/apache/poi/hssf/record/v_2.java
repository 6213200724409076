/*
 * Supplier over a DVRecord that returns one item per get() call, chosen by the selector: 0
 * DVRecord.b, 1 to 4 the prompt title, error title, prompt text and error text, 5 and 6 the two
 * formulas, and otherwise DVRecord.a.
 */
package org.apache.poi.hssf.record;

import java.util.function.Supplier;

public final class v_2 implements Supplier {
    public final int a;
    public final DVRecord b;
    public v_2(DVRecord r, int selector) {
        super();
        this.a = selector;
        b = r;
    }
    @Override
    public final Object get() {
        DVRecord r = b;
        switch (a) {
        case 0: return DVRecord.b(r);
        case 1: return r.getPromptTitle();
        case 2: return r.getErrorTitle();
        case 3: return r.getPromptText();
        case 4: return r.getErrorText();
        case 5: return r.getFormula1();
        case 6: return r.getFormula2();
        default: return DVRecord.a(r);
        }
    }
}
