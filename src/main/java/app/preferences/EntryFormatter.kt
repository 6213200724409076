/*
 * Formats one preference entry as an indented "name = value" line.
 */
package app.preferences

object EntryFormatter : Function1<Map.Entry<Preferences.Key<*>, Any>, String> {
    override fun invoke(it: Map.Entry<Preferences.Key<*>, Any>): String = "  ${it.key.name} = ${it.value}"
}
