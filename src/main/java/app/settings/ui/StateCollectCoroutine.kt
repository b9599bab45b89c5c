/*
 * Runs loadLibraries on the m0.a context and stores the result in scope.value.
 */
package app.settings.ui

import eh.m0
import kotlinx.coroutines.withContext
import s0.z1_2

suspend fun collectState(
    scope: z1_2<mb.c_2?>,
    rawPolicy: suspend () -> String,
) {
    scope.value = withContext(m0.a) {
        loadLibraries(rawPolicy)
    }
}
