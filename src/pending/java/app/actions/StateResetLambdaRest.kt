package app.actions

// StateResetLambda's else branch (mode 11 and any other mode), moved out of StateResetLambda.kt
// until SavedAction is joined:
            else -> { (flagState as MutableState<SavedAction?>).value = SavedAction.ImageToPdf; (valueState as MutableState<Any?>).value = null }
