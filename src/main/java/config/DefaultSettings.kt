package config

import app.analytics3.EventDescriptor

/** Sent when the blocking service is started again without the user (AdBlockerStartedEvent). */
object DefaultSettings : EventDescriptor {
    override fun getId(): String = "adblocker_started"

    override fun getParams(): Map<String, Any> = emptyMap()
}
