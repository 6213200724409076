package app.ui.screens

/** What an overlay placed on a page is. */
enum class PageItemType { IMAGE, SIGN, REDACT, ANNOTATE, HIGHLIGHT, TABLE }
