/*
 * Logger that discards every error and info message it receives.
 */
package app.flow

object NoOpLogger : Logger {
    override fun error(message: String, throwable: Throwable?) {
    }

    override fun info(message: String) {
    }
}
