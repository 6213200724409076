/*
 * Supplier over a NameCommentRecord whose int selector, fixed at construction, picks what get()
 * returns: 0 the record type, 1 and 2 the static helpers b and a, 3 the name text, and anything
 * else the comment text.
 */
package org.apache.poi.hssf.record;

import java.util.function.Supplier;

public final class m0_2 implements Supplier {
public final int a;
public final NameCommentRecord b;

public m0_2(NameCommentRecord r, int selector) {
    super();
    this.a = selector;
    b = r;
}

@Override
public final Object get() {
    NameCommentRecord r = b;
    switch (a) {
    case 0: {
        return r.getRecordType();
    }
    case 1: {
        return NameCommentRecord.b(r);
    }
    case 2: {
        return NameCommentRecord.a(r);
    }
    case 3: {
        return r.getNameText();
    }
    default: {
        return r.getCommentText();
    }
    }
}
}
