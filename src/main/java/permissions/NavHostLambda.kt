/*
 * Recomposes one of two permission route composables from TimeUtils, using PermissionsRoute for
 * classId 0 and PermissionsModalRoute otherwise, with the same controller, coordinator and
 * defaults.
 */
package permissions

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavHostController
import app.dispatch.TimeUtils
import app.permissions.PermissionCoordinator

/**
 * Restart lambda that re-invokes one of the two permission route composables.
 * [classId] selects which one.
 */
class NavHostLambda(
    val navHostController: NavHostController,
    val state: PermissionCoordinator,
    val startDestination: Int,
    val defaults: Int,
    val classId: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedFlags: Int) {
        when (classId) {
            // The changedFlags argument is ignored; startDestination ORed with 1 goes through
            // updateChangedFlags instead.
            0 -> TimeUtils.PermissionsRoute(navHostController, state, composer, updateChangedFlags(startDestination or 1), defaults)
            else -> TimeUtils.PermissionsModalRoute(navHostController, state, composer, updateChangedFlags(startDestination or 1), defaults)
        }
    }
}
