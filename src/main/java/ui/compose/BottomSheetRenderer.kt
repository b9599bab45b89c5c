/*
 * A Compose host calls this Function4 with four untyped arguments, and it dispatches on the
 * variant fixed at construction. Variants 0 through 9 read the arguments as a column scope, a back
 * stack entry, a composer and flags, and pass them to renderSheet. renderSheet turns state, which
 * must be a DestinationSpec, and the entry into a destination and hands that to handler, a
 * four-argument composable. Any other variant draws one item of a lazy list instead. There,
 * handler is read as a State holding LicensesState, and state supplies the LicensesActions. Every
 * path returns Unit.
 */
package ui.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import app.fragment.FragmentOperation
import app.libs.LicensesState
import app.licenses.LicensesActions
import app.route.DestinationSpec
import app.util.TimeUtils

/**
 * The meaning of state and handler depends on variant: a DestinationSpec and a composable function
 * for variants 0 to 9, and LicensesActions and a State of LicensesState otherwise. A mismatch
 * throws ClassCastException at the first cast.
 */
@Suppress("UNCHECKED_CAST")
class BottomSheetRenderer(
    private val state: Any?,
    private val variant: Int,
    private val handler: Any?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    // Decodes the destination from the back stack entry and renders the sheet content with it
    private fun renderSheet(
        scope: ColumnScope,
        entry: NavBackStackEntry,
        composer: Composer,
    ) {
        // The handler is always called with 64 as its flags; the flags that invoke receives in p4
        // are not forwarded to it.
        val flags = 64
        // Every branch, the else branch included, does the same conversion and call, so the
        // variant does not change what is rendered here.
        when (variant) {
            0 -> {
                // FragmentOperation.toDestination builds the destination from the spec and the
                // current back stack entry, and that destination becomes the handler's first
                // argument.
                val destination = FragmentOperation.toDestination(state as DestinationSpec, entry)
                (handler as Function4<Any?, NavBackStackEntry, Composer, Int, Unit>).invoke(
                    destination, entry, composer, flags
                )
            }
            1 -> {
                val destination = FragmentOperation.toDestination(state as DestinationSpec, entry)
                (handler as Function4<Any?, NavBackStackEntry, Composer, Int, Unit>).invoke(
                    destination, entry, composer, flags
                )
            }
            2 -> {
                val destination = FragmentOperation.toDestination(state as DestinationSpec, entry)
                (handler as Function4<Any?, NavBackStackEntry, Composer, Int, Unit>).invoke(
                    destination, entry, composer, flags
                )
            }
            3 -> {
                val destination = FragmentOperation.toDestination(state as DestinationSpec, entry)
                (handler as Function4<Any?, NavBackStackEntry, Composer, Int, Unit>).invoke(
                    destination, entry, composer, flags
                )
            }
            4 -> {
                val destination = FragmentOperation.toDestination(state as DestinationSpec, entry)
                (handler as Function4<Any?, NavBackStackEntry, Composer, Int, Unit>).invoke(
                    destination, entry, composer, flags
                )
            }
            5 -> {
                val destination = FragmentOperation.toDestination(state as DestinationSpec, entry)
                (handler as Function4<Any?, NavBackStackEntry, Composer, Int, Unit>).invoke(
                    destination, entry, composer, flags
                )
            }
            6 -> {
                val destination = FragmentOperation.toDestination(state as DestinationSpec, entry)
                (handler as Function4<Any?, NavBackStackEntry, Composer, Int, Unit>).invoke(
                    destination, entry, composer, flags
                )
            }
            7 -> {
                val destination = FragmentOperation.toDestination(state as DestinationSpec, entry)
                (handler as Function4<Any?, NavBackStackEntry, Composer, Int, Unit>).invoke(
                    destination, entry, composer, flags
                )
            }
            8 -> {
                val destination = FragmentOperation.toDestination(state as DestinationSpec, entry)
                (handler as Function4<Any?, NavBackStackEntry, Composer, Int, Unit>).invoke(
                    destination, entry, composer, flags
                )
            }
            else -> {
                val destination = FragmentOperation.toDestination(state as DestinationSpec, entry)
                (handler as Function4<Any?, NavBackStackEntry, Composer, Int, Unit>).invoke(
                    destination, entry, composer, flags
                )
            }
        }
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? {
        // Variants 0 to 9 all expect the same argument layout. The else branch expects a
        // LazyItemScope, an index, a composer and flags, so callers must pass arguments that fit
        // the variant.
        when (variant) {
            0 -> {
                val scope = p1 as ColumnScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                (p4 as Number).toInt()
                renderSheet(scope, entry, composer)
            }
            1 -> {
                val scope = p1 as ColumnScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                (p4 as Number).toInt()
                renderSheet(scope, entry, composer)
            }
            2 -> {
                val scope = p1 as ColumnScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                (p4 as Number).toInt()
                renderSheet(scope, entry, composer)
            }
            3 -> {
                val scope = p1 as ColumnScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                (p4 as Number).toInt()
                renderSheet(scope, entry, composer)
            }
            4 -> {
                val scope = p1 as ColumnScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                (p4 as Number).toInt()
                renderSheet(scope, entry, composer)
            }
            5 -> {
                val scope = p1 as ColumnScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                (p4 as Number).toInt()
                renderSheet(scope, entry, composer)
            }
            6 -> {
                val scope = p1 as ColumnScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                (p4 as Number).toInt()
                renderSheet(scope, entry, composer)
            }
            7 -> {
                val scope = p1 as ColumnScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                (p4 as Number).toInt()
                renderSheet(scope, entry, composer)
            }
            8 -> {
                val scope = p1 as ColumnScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                (p4 as Number).toInt()
                renderSheet(scope, entry, composer)
            }
            9 -> {
                val scope = p1 as ColumnScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                (p4 as Number).toInt()
                renderSheet(scope, entry, composer)
            }
            else -> {
                // p1 is only checked to be a LazyItemScope and is not used further; p2 is the
                // index of the item to draw.
                p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val flags = (p4 as Number).toInt()
                // local starts as the caller's flags; the composer may then update the bits under
                // 0x70 before the skip test.
                var local = flags
                // When the bits under 0x70 are zero, the composer is asked whether index changed:
                // 0x20 is set if it did, 0x10 if it did not. For example, flags 0x80 with an
                // unchanged index give 0x90.
                if ((local and 0x70) == 0) {
                    local = local or if (composer.changed(index)) 0x20 else 0x10
                }
                // Skip the item when nothing it depends on has changed
                if ((local and 0x2d1) == 0x90 && composer.skipping) {
                    // Reached only when local masked with 0x2d1 equals 0x90 and the composer is
                    // skipping. Flags 0x80 with an unchanged index give 0x90 here, while flags 0
                    // with a changed index give 0x20 and always render.
                    composer.skipToGroupEnd()
                } else {
                    // A null State value or a null libraries list leaves result null, and then
                    // nothing is drawn for this index.
                    val item = (handler as State<*>).value as LicensesState?
                    val result = item?.libraries?.get(index)
                    if (result != null) {
                        // state is passed as the LicensesActions of every item, together with a
                        // fixed flags argument of 8.
                        TimeUtils.LibraryItem(result, state as LicensesActions, composer, 8)
                    }
                }
            }
        }
        // The host ignores the return value, so every variant returns Unit.
        return Unit
    }
}
