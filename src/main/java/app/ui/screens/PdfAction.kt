package app.ui.screens

/** A full-screen tool route; the subclasses carry what the screen needs. */
abstract class PdfAction
