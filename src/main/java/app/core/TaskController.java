/*
 * Interface over a component that holds a raw, untyped Set of items, reached only through these
 * methods.
 */
package app.core;

import account.CheckFailure;

import java.util.Set;

public interface TaskController {

    Set getItems();

    void setLabel(String label);

    void clear();

    int getCount();

    void apply(CheckFailure checkFailure, Set required);

    boolean isEnabled();
}
