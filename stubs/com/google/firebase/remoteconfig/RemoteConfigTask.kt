// Stand-in for the Task that firebase-config's calls return: the local stand-in completes at once,
// so await() hands back the result.
package com.google.firebase.remoteconfig

class RemoteConfigTask<T>(private val result: T) {
    suspend fun await(): T = result
}
