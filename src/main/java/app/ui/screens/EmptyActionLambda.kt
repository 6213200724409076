/*
 * A shared no-argument callback whose invoke returns without doing anything.
 */
package app.ui.screens

class EmptyActionLambda : Function0<Unit> {
    companion object {
        val INSTANCE = EmptyActionLambda()
    }

    override fun invoke() { }
}
