package app.actions

// StateResetLambda's else branch (mode 11 and any other mode), kept apart from StateResetLambda.kt,
// where there is no SavedAction:
            else -> { (flagState as MutableState<SavedAction?>).value = SavedAction.ImageToPdf; (valueState as MutableState<Any?>).value = null }
