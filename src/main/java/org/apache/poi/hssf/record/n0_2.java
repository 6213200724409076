/*
 * Supplier over a NameRecord that returns one of its values on each get() call, chosen by the
 * selector given to the constructor. Selectors 0 to 12 map to distinct getters or static helpers,
 * and every other value, negative or larger ones included, returns getNameDefinition(). A mistyped
 * selector therefore yields the name definition instead of an error.
 */
package org.apache.poi.hssf.record;

import java.util.function.Supplier;

public final class n0_2 implements Supplier {
public final int a;
public final NameRecord b;

public n0_2(NameRecord r, int selector) {
    super();
    this.a = selector;
    b = r;
}

@Override
public final Object get() {
    NameRecord r = b;
    switch (a) {
    case 0: {
        return r.getDataSize();
    }
    case 1: {
        return r.getCustomMenuText();
    }
    case 2: {
        return r.getDescriptionText();
    }
    case 3: {
        return r.getHelpTopicText();
    }
    case 4: {
        return r.getStatusBarText();
    }
    case 5: {
        return r.getOptionFlag();
    }
    case 6: {
        return r.getKeyboardShortcut();
    }
    case 7: {
        return NameRecord.a(r);
    }
    case 8: {
        return r.getSheetNumber();
    }
    case 9: {
        return NameRecord.c(r);
    }
    case 10: {
        return r.getBuiltInName();
    }
    case 11: {
        return NameRecord.b(r);
    }
    case 12: {
        return r.getNameText();
    }
    default: {
        return r.getNameDefinition();
    }
    }
}
}
