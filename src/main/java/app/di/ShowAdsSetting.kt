// shared-gap: coordinator
package app.di

/** Whether ad blocking (the ad lists and the ads option) is offered. */
object ShowAdsSetting {
    val enabled: Boolean = true
}
