// shared-gap: startup
package app.info

/** The build's environment; Development shows the debug entries. */
enum class AppEnvironment { Development, Production }
