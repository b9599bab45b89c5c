package app.registry

import timber.log.Timber

/** A log destination of the registry. */
abstract class EventHandler : Timber.Tree()
