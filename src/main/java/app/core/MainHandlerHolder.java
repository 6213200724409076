/*
 * Builds a single PageUtils during class initialization and publishes it as INSTANCE.handler, so
 * every caller reaches that same shared object.
 */
package app.core;

import app.support.PageUtils;

import android.os.Looper;

public final class MainHandlerHolder {

    public static final MainHandlerHolder INSTANCE;
    public final PageUtils handler;

    static {
        PageUtils handler = new PageUtils(13);

        INSTANCE = new MainHandlerHolder(handler, Looper.getMainLooper());
    }

    public MainHandlerHolder(PageUtils handler, Looper looper) {
        this.handler = handler;
    }
}
