package app.core

import app.flow.Logger

/** Holds the rate-us component that PRateUs.init builds. */
object Bootstrap {
    lateinit var component: RateUsComponent

    fun logger(): Logger = component.logger
}
