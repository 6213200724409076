/*
 * Extends D0_2 with getters for an item list, a layout and a count.
 */
package xmlschema.ctgroup;

import Y2.D0_2;

import java.util.List;

public interface CtGroupView extends D0_2 {
    List getItems();

    p1.a_2 getLayout();

    int getCount();
}
