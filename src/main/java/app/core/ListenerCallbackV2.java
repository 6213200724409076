/*
 * Empty extension of BaseListener that declares no members of its own.
 */
package app.core;

import callback.BaseListener;

public interface ListenerCallbackV2 extends BaseListener {
}
