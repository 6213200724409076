/*
 * Serves as the open base class for activation outcomes. Callers tell the outcomes apart by type,
 * and InvalidKey is a stateless singleton outcome.
 */
package app.pdf

/**
 * Outcome of an activation attempt (TextTokenProcessor), shown by the licence dialog and the
 * paywall: MergePdfOption = activated, InvalidKey = key too short, unknown or refused,
 * PdfDefaults = purchase no longer stands (refunded, limit reached), InsertTableOption = no
 * connection to the licence server.
 */
abstract class ActivationInfo

object InvalidKey : ActivationInfo()
