/*
 * Builds the user-age store on the private "user-age" preferences file, so the first-seen moment
 * survives app restarts.
 */
package app.agemodule

import android.content.Context
import app.age.UserAgeRepository
import app.age.UserAgeStore

/** Provides the user age store. */
object UserAgeModule {
    @JvmStatic
    fun userAgeStore(context: Context): UserAgeRepository =
        UserAgeStore(context.getSharedPreferences("user-age", Context.MODE_PRIVATE))
}
