/*
 * Runs update on the preferences, then sets the result's updated flag and returns it. The result
 * must be a MutablePreferences.
 */
package app.preferences

suspend fun markUpdated(
    data: Preferences,
    update: suspend (Preferences) -> Preferences
): Preferences {
    val transformed = update(data)
    val mutable = transformed as MutablePreferences
    mutable.updated.set(true)
    return transformed
}
