/*
 * Supplies an array of Plugin objects through one getter.
 */
package app.core;

import plugin.Plugin;

public interface PluginSource {
    Plugin[] getPlugins();
}
