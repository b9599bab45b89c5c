package contracts

import android.content.Context

/** Hands out the application's Context (AndroidContextProvider). */
interface ContextProvider {
    val context: Context
}
