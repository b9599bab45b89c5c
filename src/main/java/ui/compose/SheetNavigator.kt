/*
 * Adds bottom-sheet destinations to navigation. bottomSheet registers a route whose builder makes
 * a Destination holding the sheet's content, and SheetNavigator keeps the entries on its navigator
 * state. SheetHost collects that stack, draws only its top entry in a modal sheet, and routes the
 * sheet's dismiss back through dismiss to pop it.
 */
package ui.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.navigation.FloatingWindow
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.Navigator
import androidx.navigation.compose.LocalOwnersProvider
import androidx.navigation.get
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Navigator for the bottom-sheet destinations: the top entry of its back stack is shown in a
 * material3 ModalBottomSheet over the screen below it ([SheetHost]); dismissing the sheet pops it.
 */
@Navigator.Name("bottomSheet")
class SheetNavigator : Navigator<SheetNavigator.Destination>() {

    /**
     * FloatingWindow marks the destination as a window over others, so the screen below stays
     * composed while a sheet is open.
     */
    class Destination(
        navigator: SheetNavigator,
        internal val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit,
    ) : NavDestination(navigator), FloatingWindow

    /**
     * Reading state before the navigator is attached throws, so an unattached navigator yields an
     * empty stack, and SheetHost then draws nothing.
     */
    internal val backStack: StateFlow<List<NavBackStackEntry>>
        get() = if (isAttached) state.backStack else MutableStateFlow(emptyList())

    /**
     * A destination with empty content; real sheets get their content from
     * SheetDestinationBuilder.
     */
    override fun createDestination() = Destination(this) {}

    /**
     * Each entry is pushed in order; navOptions and extras are not read.
     */
    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Extras?) {
        entries.forEach { state.push(it) }
    }

    /**
     * Pops popUpTo and every entry above it.
     */
    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        state.pop(popUpTo, savedState)
    }

    internal fun dismiss(entry: NavBackStackEntry) {
        // The sheet may request dismissal after its entry has already left the stack, for example
        // after a back navigation; the membership check turns that late call into a no-op.
        if (entry in state.backStack.value) popBackStack(entry, false)
    }
}

class SheetDestinationBuilder(
    navigator: SheetNavigator,
    route: KClass<*>,
    typeMap: Map<KType, NavType<*>>,
    private val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit,
) : NavDestinationBuilder<SheetNavigator.Destination>(navigator, route, typeMap) {
    /**
     * Keeps the navigator typed as SheetNavigator for instantiateDestination.
     */
    private val sheetNavigator = navigator

    override fun instantiateDestination() = SheetNavigator.Destination(sheetNavigator, content)
}

/** Registers the bottom-sheet destination of route class [T]. */
inline fun <reified T : Any> NavGraphBuilder.bottomSheet(
    typeMap: Map<KType, NavType<*>> = emptyMap(),
    noinline content: @Composable ColumnScope.(NavBackStackEntry) -> Unit,
) {
    // The provider lookup throws unless a SheetNavigator was added to the controller before the
    // graph is built.
    destination(SheetDestinationBuilder(provider[SheetNavigator::class], T::class, typeMap, content))
}

/** Shows the sheet on top of [navigator]'s back stack, if any. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SheetHost(navigator: SheetNavigator) {
    val backStack by navigator.backStack.collectAsState()
    // This is remembered before the early return, so the holder keeps its slot while the stack is
    // empty and survives between sheets.
    val holder = rememberSaveableStateHolder()
    val entry = backStack.lastOrNull() ?: return
    val destination = entry.destination as SheetNavigator.Destination
    // skipPartiallyExpanded opens the sheet fully instead of at half height.
    ModalBottomSheet(
        onDismissRequest = { navigator.dismiss(entry) },
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) {
        // The entry is provided as lifecycle, view-model and saved-state owner, so view models and
        // saveable state inside the sheet are scoped to this entry.
        entry.LocalOwnersProvider(holder) { destination.content(this, entry) }
    }
}
