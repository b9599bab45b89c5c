// shared-gap: internals (app/registry, Timber's forest)
package app.registry

import timber.log.Timber

/** A log destination of the registry. */
abstract class EventHandler : Timber.Tree()
