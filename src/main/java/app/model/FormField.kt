package app.model

/** A PDF form field: name, current value and type (text, checkbox, combo, list, signature). */
data class FormField(val name: String, val value: String, val type: String)
