/*
 * Marker interface that adds nothing to BaseCallback and inherits its whole contract.
 */
package app.core;

import callback.BaseCallback;

public interface ListenerCallback extends BaseCallback {
}
