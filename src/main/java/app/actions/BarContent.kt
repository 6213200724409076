/*
 * Draws one of three bar contents inside a Row, chosen by kind. All three read the same shared
 * MutableState, and the type it must hold depends on kind: a number that picks one of three
 * navigation tabs for kind 0, a Boolean for kind 1, and whatever CardLayout.currentMode reads
 * otherwise.
 */
package app.actions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.screens.CardLayout

// kind 0: navigation bar items, 1: back/cancel button label, else: protect/unlock button label
@Composable
internal fun RowScope.BarContent(
    state: MutableState<Any?>,
    kind: Int,
) {
    when (kind) {
        0 -> {
            // state must hold a Number here or the cast throws; 0 selects this item, 1 and 2 the
            // next two.
            val isHomeSelected = (state.value as Number).toInt() == 0
            // remember has no key, so the click action is built once and keeps the state instance
            // from the first composition; action kind 1 writes 0, matching this item's selected
            // test.
            NavigationBarItem(
                selected = isHomeSelected,
                onClick = remember { StateUpdateAction(state, 1) },
                icon = HomeIconComposable.instance,
                label = { Text("Inicio") },
            )
            val isToolsSelected = (state.value as Number).toInt() == 1
            // Tapping this item runs action kind 2, which writes 1, so on the next recomposition
            // isToolsSelected becomes true and the other two items go unselected.
            NavigationBarItem(
                selected = isToolsSelected,
                onClick = remember { StateUpdateAction(state, 2) },
                icon = BuildIconComposable.instance,
                label = { Text("Herramientas") },
            )
            val isInfoSelected = (state.value as Number).toInt() == 2
            NavigationBarItem(
                selected = isInfoSelected,
                onClick = remember { StateUpdateAction(state, 3) },
                icon = InfoIconComposable.instance,
                label = { Text("Información") },
            )
        }

        // Here state must hold a Boolean: true shows Atrás, false shows Cancelar.
        1 -> Text(if (state.value as Boolean) "Atrás" else "Cancelar")

        else -> {
            // Mode 0 shows Proteger; any other mode shows Desbloquear.
            val label = if (CardLayout.currentMode(state) == 0) "Proteger" else "Desbloquear"
            Text(label)
        }
    }
}
