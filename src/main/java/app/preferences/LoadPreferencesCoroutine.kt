/*
 * Copies the preferences map into a new MutablePreferences, lets transform edit that copy and
 * returns it. The input's map is not modified, and the input must be a MutablePreferences.
 */
package app.preferences

import java.util.Collections

suspend fun loadPreferences(
    data: Preferences,
    transform: suspend (MutablePreferences) -> Unit
): MutablePreferences {
    val mutable = Collections.unmodifiableMap((data as MutablePreferences).preferencesMap)
    val capacity = mutable.toMutableMap()
    val copy = MutablePreferences(capacity, false)
    transform(copy)
    return copy
}
