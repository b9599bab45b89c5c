package permissions

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.dispatch.TimeUtils
import content.PermissionsContent

/**
 * Restart lambda that re-invokes one of the permission composables taking state and actions.
 * [classId] selects which one.
 */
class PermissionsModalLambda(
    val state: PermissionsState,
    val actions: PermissionsActions,
    val activeFilters: Int,
    val classId: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Any classId other than 0 or 1 falls through to PermissionsContent.render.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (classId) {
            // Or-ing in 1 forces recomposition, whatever flags the stored value carries.
            0 -> TimeUtils.PermissionsModal(state, actions, composer, updateChangedFlags(activeFilters or 1))
            1 -> TimeUtils.PermissionsScreen(state, actions, composer, updateChangedFlags(activeFilters or 1))
            else -> PermissionsContent.render(state, actions, composer, updateChangedFlags(activeFilters or 1))
        }
    }
}
