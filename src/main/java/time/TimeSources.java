/*
 * Holds two shared singletons, a PageUtils and a CompatibilityStrategy, each constructed with
 * argument 12.
 */
package time;

import L0.PageUtils;

import app.textrecognition.CompatibilityStrategy;

public abstract class TimeSources {
    public static final PageUtils elapsedClock = new PageUtils(12);

    public static final CompatibilityStrategy wallClock = new CompatibilityStrategy(12);
}
