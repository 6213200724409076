package app.actions

import androidx.compose.runtime.MutableState
import app.ui.screens.EditorTool
import app.ui.screens.setFlag

/**
 * Consolidates () -> Unit lambdas that reset a pair of states; [mode] selects the assignments.
 * Mode 0: flag=false, tool=TEXT
 * Mode 1: first=null, toggle=false
 * Modes 2, 3: first=false, second=null
 * Mode 4: both=false
 * Mode 5: if the first is set, first=false, else second=false
 * Modes 6-8: toggle=false, format="md" / "pdf" / "html"
 * Modes 9, 10: index=0 / 1, text=""
 * Other modes (action=ImageToPdf, second=null) are kept apart in src/pending
 */
internal class StateResetLambda(
    private val flagState: MutableState<*>,
    private val valueState: MutableState<*>,
    private val mode: Int
) : () -> Unit {
    /**
     * The casts are unchecked and generic types are erased at runtime, so a state of the wrong
     * type fails only where its value is read as a specific type.
     */
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        when (mode) {
            0 -> { setFlag(flagState as MutableState<Boolean>, false); (valueState as MutableState<EditorTool?>).value = EditorTool.TEXT }
            1 -> { (flagState as MutableState<Boolean?>).value = null; setFlag(valueState as MutableState<Boolean>, false) }
            // Modes 2 and 3 make the same assignments.
            2 -> { (flagState as MutableState<Boolean?>).value = false; (valueState as MutableState<Any?>).value = null }
            3 -> { (flagState as MutableState<Boolean?>).value = false; (valueState as MutableState<Any?>).value = null }
            4 -> {
                (flagState as MutableState<Boolean?>).value = false
                (valueState as MutableState<Boolean?>).value = false
            }
            5 -> {
                // This throws if the first state holds null. Modes 1 to 4 can set it to null, so a
                // state shared with them must be non-null before mode 5 runs.
                val a = flagState.value as Boolean
                // Only one state is cleared per call. A second call clears the other once the
                // first is false.
                if (a) (flagState as MutableState<Boolean?>).value = false else (valueState as MutableState<Boolean?>).value = false
            }
            6 -> { setFlag(flagState as MutableState<Boolean>, false); (valueState as MutableState<String?>).value = "md" }
            7 -> { setFlag(flagState as MutableState<Boolean>, false); (valueState as MutableState<String?>).value = "pdf" }
            8 -> { setFlag(flagState as MutableState<Boolean>, false); (valueState as MutableState<String?>).value = "html" }
            9 -> { (flagState as MutableState<Int?>).value = 0; (valueState as MutableState<String?>).value = "" }
            10 -> { (flagState as MutableState<Int?>).value = 1; (valueState as MutableState<String?>).value = "" }
            // Other modes (SavedAction.ImageToPdf) are kept apart in src/pending/java/app/actions/StateResetLambdaRest.kt.
        }
    }
}
