package app.registry

import timber.log.Timber

/** The app's log front: hands each message to the planted Timber trees. */
class Request {
    fun log(message: String) = Timber.i(message)

    fun log(error: Throwable?, message: String) = Timber.e(error, message)
}
