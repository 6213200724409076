/*
 * Extends D0_2 with two argument-free void methods, unsetGroup and unsetItems.
 */
package xmlschema.ctgroup;

import Y2.D0_2;

public interface CtGroupVisitor extends D0_2 {
    void unsetGroup();

    void unsetItems();
}
